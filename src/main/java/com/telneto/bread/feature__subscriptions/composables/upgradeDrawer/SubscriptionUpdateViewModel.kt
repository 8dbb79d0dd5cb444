/*
 * Runs a subscription upgrade drawer. It passes its private handlers into a
 * SubscriptionPaymentState, then turns the resulting taps into analytics events, navigation
 * through one shared Navigator, or subscription requests run on a CoroutineTaskRunner tied to
 * viewModelScope. The payment state, navigator and task runner are built by property initializers,
 * before the init block fills the @Inject fields. Results from other screens either reload payment
 * cards, close the drawer or show an error. A confirmed subscription replaces the stored
 * subscriptions and queues a confirm request.
 */
package com.telneto.bread.feature__subscriptions.composables.upgradeDrawer

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ba.PaymentContentProvider

import c9.CoroutineTaskRunner
import c9.Navigator
import c9.Toaster

import cf.AnalyticsEvents
import cf.SubscriptionsAnalyticsHelper
import cf.SubscriptionsPaymentAnalytics
import cf.SubscriptionsPaymentExpiryAnalytics
import cf.SubscriptionsUpgradeDrawerAnalytics

import com.telneto.bread.R
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.common.models.PaymentCard
import com.telneto.bread.common.models.Subscription
import com.telneto.bread.common.models.SubscriptionTiersContent

import dg.PaymentDescriptions

import ea.PaymentSelection

import eg.PaymentMethodsState

import ia.CardsSelectedCallback
import ia.ConfirmSubscriptionRequest
import ia.CreateSubscriptionRequest
import ia.OnSubscriptionConfirmed
import ia.OnSubscriptionCreateFailed
import ia.OnSubscriptionCreated
import ia.OnSubscriptionUpdateFailed
import ia.OnSubscriptionUpdated
import ia.PromoAppliedCallback
import ia.UpdateSubscriptionRequest

import ig.SubscriptionsModel
import ig.SubscriptionsUpgradeModel

import app.di3.ComponentHolder as ComponentProvider

import javax.inject.Inject

import kf.TargetServiceModel

import lf.DriveThruLoyaltyAnalytics

import ng.AppDestinations

import pa.SubscriptionPaymentState

import rf.DynamicPricingModel

import v8.DestinationsProvider

import app.di2.AppComponent

/**
 * As a DefaultLifecycleObserver it only gets onResume once it is added to a lifecycle, so the
 * payment refresh depends on that registration.
 */
class SubscriptionUpdateViewModel : ViewModel(), DefaultLifecycleObserver {

    @Inject
    lateinit var subscriptionsModel: SubscriptionsModel
    @Inject
    lateinit var subscriptionsUpgradeModel: SubscriptionsUpgradeModel
    @Inject
    lateinit var dynamicPricingModel: DynamicPricingModel
    @Inject
    lateinit var subscriptionsUpgradeDrawerAnalytics: SubscriptionsUpgradeDrawerAnalytics
    @Inject
    lateinit var subscriptionsAnalyticsHelper: SubscriptionsAnalyticsHelper
    @Inject
    lateinit var subscriptionsPaymentExpiryAnalytics: SubscriptionsPaymentExpiryAnalytics

    val paymentDataSource = PaymentContentProvider(PaymentSelection.Source.REGISTRATION)
    val navigator = Navigator(viewModelScope)
    val coroutineTaskRunner = CoroutineTaskRunner(viewModelScope)
    /**
     * The function references let the payment state call these private handlers; their order must
     * match the constructor's parameter order, since several share the same no-argument shape.
     */
    val paymentState =
        SubscriptionPaymentState(
            coroutineTaskRunner,
            ::creditCardRowClick,
            ::onPromoButtonClick,
            ::handleUpdateSubscriptionTap,
            ::handleDismissCtaPress,
            ::onActivityResult,
            navigator
        )
    @Inject
    lateinit var targetServiceModel: TargetServiceModel

    @Inject
    lateinit var subscriptionsPaymentAnalytics: SubscriptionsPaymentAnalytics

    var isUpdating: Boolean = false
    init {
        (ComponentProvider.get() as AppComponent).inject(this)
        // The banner impression is tracked only when a default card exists and is expiring, once
        // per ViewModel instance.
        paymentState.defaultCard()?.let {
            if (it.isExpiring) {
                subscriptionsPaymentExpiryAnalytics.trackBannerImpressionEvent()
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        // Refreshing on every resume picks up payment changes made while another screen was in
        // front.
        paymentState.refresh()
    }

    fun findPaymentComponent(): SubscriptionTiersContent.RegistrationContent.RegistrationComponent? {
        // This returns null when there is no registration content, no component list, or no
        // component of payment type; otherwise it returns the first match.
        return subscriptionsModel.registrationContent()?.components?.firstOrNull {
            it.type == SubscriptionTiersContent.ComponentType.payment
        }
    }

    val paymentContent: PaymentDescriptions
        get() = paymentDataSource.content()

    private fun handleUpdateSubscriptionTap() {
        // Active subscribers get an update request and a tap event; everyone else gets a create
        // request with no tap event. Each task pairs the request with success and failure
        // callbacks that receive this ViewModel.
        if (subscriptionsModel.hasActiveSubscription()) {
            AnalyticsEvents.trackTap(subscriptionsUpgradeDrawerAnalytics.analytics, "Update My Subscription CTA")
            coroutineTaskRunner.execute(
                CoroutineTaskRunner.Task(
                    UpdateSubscriptionRequest(this, null),
                    OnSubscriptionUpdated(this),
                    OnSubscriptionUpdateFailed(this)
                )
            )
        } else {
            coroutineTaskRunner.execute(
                CoroutineTaskRunner.Task(
                    CreateSubscriptionRequest(this, null),
                    OnSubscriptionCreated(this),
                    OnSubscriptionCreateFailed(this)
                )
            )
        }
    }

    private fun handleDismissCtaPress() {
        // The current offer is stored as dismissed before the drawer closes.
        subscriptionsModel.dismissedUpgradeOffer = subscriptionsModel.upgradeOffer()
        navigator.close()
        AnalyticsEvents.trackTap(subscriptionsUpgradeDrawerAnalytics.analytics, "MyUSIP No Thanks Tap")
    }

    private fun onActivityResult(result: ActivityResult) {
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                // A missing intent, extras bundle or list gives an empty list, so the selection is
                // cleared rather than left as it was.
                val cardIds = (result.data?.extras?.getParcelableArrayList<PaymentCard>("com.telneto.bread.extra.SELECTED_PAYMENT_CARDS") ?: arrayListOf())
                paymentState.paymentSelection.selectedCards = cardIds
                paymentState.reloadPaymentCards(CardsSelectedCallback(this))
            }

            // Result codes not matched here, such as RESULT_CANCELED, fall through and do nothing.
            1000000012 -> {
                navigator.close()
            }

            // Reloading with PromoAppliedCallback mirrors the card path above, but with a
            // different callback.
            1231232 -> paymentState.reloadPaymentCards(PromoAppliedCallback(this))

            1231233 -> Toaster.showError(R.string.apply_promo_error)
        }
    }

    private fun onPromoButtonClick() {
        // Only the analytics event depends on the subscription state; navigation to the discount
        // destination always happens.
        if (subscriptionsModel.hasActiveSubscription()) {
            AnalyticsEvents.trackTap(subscriptionsUpgradeDrawerAnalytics.analytics, "Add Promo Code Tap")
        }
        NavigationData(
            destination = (DestinationsProvider.get() as AppDestinations).discount
        ).apply {
            navigator.navigate(this)
        }
    }

    private fun creditCardRowClick() {
        // ArrayList(...) copies the current selection, so the map holds its own list.
        // findPaymentComponent is looked up twice here, once for each error text.
        val subscriptionPaymentData = mutableMapOf(
            "com.telneto.bread.extra.SELECTED_PAYMENT_CARDS" to ArrayList(paymentState.paymentSelection.selectedCards),
            "PAYMENT_METHODS_STATE" to PaymentMethodsState.SELECTION,
            "EXTRA_TOTAL_VALUE" to (paymentState.totalValue()),
            "FROM_SUBSCRIPTIONS" to true,
            "subscription_payment_data" to PaymentDescriptions(
                chargeText = paymentContent.chargeText,
                giftCardInfoText = paymentContent.giftCardInfoText,
                otherPaymentTypesInfoText = paymentContent.otherPaymentTypesInfoText,
                insufficientFundsError = findPaymentComponent()?.insufficientFundsError,
                giftCardLowBalanceError = findPaymentComponent()?.giftCardLowBalanceError
            )
        )
        val paymentCard: PaymentCard? = paymentState.selectedCard()
        // When a card is selected, it is also sent under "PaymentCard" in extraData. Otherwise
        // only the interim payment data goes to the change-payment destination.
        val naviData = paymentCard?.let {
            NavigationData(
                destination = (DestinationsProvider.get() as AppDestinations).changePayment,
                extraData = mutableMapOf("PaymentCard" to paymentCard),
                interimData = subscriptionPaymentData
            )
        } ?: NavigationData(
            destination = (DestinationsProvider.get() as AppDestinations).changePayment,
            interimData = subscriptionPaymentData
        )

        navigator.navigate(naviData)
    }

    // Stores the confirmed subscription and resets dependent state.
    fun onSubscriptionConfirmed(subscription: Subscription) {
        // Dependent state is reset before the new subscription is stored.
        targetServiceModel.resetForNext()
        DriveThruLoyaltyAnalytics.setRefreshLoyaltyHistory(null)
        subscriptionsModel.subscriptionTier = null
        // The stored subscriptions are replaced by a one-element list holding the confirmed
        // subscription.
        subscriptionsModel.setSubscriptions(listOf(subscription))

        // The confirm event is tracked only when a payment type is selected.
        paymentState.paymentSelection.selectedPaymentType()?.let {
            subscriptionsPaymentAnalytics.trackClickConfirmEvent(it)
        }

        // Only onComplete is supplied here, unlike the update and create tasks, which also pass a
        // failure callback.
        coroutineTaskRunner.execute(
            CoroutineTaskRunner.Task(
                ConfirmSubscriptionRequest(this, null),
                onComplete = OnSubscriptionConfirmed(this)
            )
        )
        // Dynamic pricing is reset right after the confirm task is handed to the runner.
        dynamicPricingModel.reset(null)
    }
}
