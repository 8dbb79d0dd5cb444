/*
 * Drives a drawer where the user picks a payment card for the active subscription and submits the
 * change. At construction the view model fills its dependencies by hand from the app component,
 * then builds a card-selection drawer that calls back into this class for card row taps, update
 * taps, dismiss taps and activity results. Payment cards are reloaded on each resume. A card row
 * tap opens the payment methods screen with the current selection and payment texts, and the
 * result from that screen updates the selection. An update tap runs the repository call on the
 * async executor, which then refreshes the model and dismisses on success or shows the error on
 * failure.
 */
package com.telneto.bread.feature__subscriptions.subscribeDrawer

import android.app.Activity
import android.content.Context
import androidx.activity.result.ActivityResult
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import drawerstate.SubscriptionState
import core.AsyncExecutor
import com.telneto.bread.common.composables.managers.Navigator
import analytics2.AnalyticsTracker
import analytics.SubscribeAndSaveCartAcquisitionAnalytics
import analytics.SubscribeAnalytics
import analytics.SubscriptionsPaymentExpiryAnalytics
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.common.models.PaymentCard
import com.telneto.bread.common.models.SubscriptionTiersContent
import paymentdata.SubscriptionPaymentData
import cardselection.CardSelectionState
import paymentmethods.PaymentMethodsState
import appcontext.ContextProvider
import subscriptions.SubscriptionsModel
import subscriptions.SubscriptionsRepository
import deeplink.DeepLinkHandler
import javax.inject.Inject
import cartstore.CartDataStore
import app.di3.ComponentHolder as AppComponentLocator
import screens.ConfirmCafeSharedViewModel
import carddrawer.CardSelectionDrawer
import com.telneto.bread.order.CartModel
import cart.CartRepository
import locator.ServiceLocator
import app.di2.DaggerAppComponent as AppComponent

class SubscribeDrawerViewModel : ViewModel(), DefaultLifecycleObserver {

    @Inject
    lateinit var subscriptionsModel: SubscriptionsModel
    @Inject
    lateinit var subscriptionsRepository: SubscriptionsRepository
    @Inject
    lateinit var cartRepository: CartRepository
    @Inject
    lateinit var subscribeAndSaveCartAcquisitionAnalytics: SubscribeAndSaveCartAcquisitionAnalytics
    @Inject
    lateinit var subscriptionsPaymentExpiryAnalytics: SubscriptionsPaymentExpiryAnalytics
    @Inject
    lateinit var deepLinkHandler: DeepLinkHandler
    @Inject
    lateinit var cartDataStore: CartDataStore
    @Inject
    lateinit var appContext: Context
    @Inject
    lateinit var analyticsTracker: CartModel
    @Inject
    lateinit var subscribeAnalytics: SubscribeAnalytics

    /**
     * Built in the REGISTRATION flow; it supplies the payment texts read through getDrawerState
     * and receives update errors.
     */
    private val subscriptionState = SubscriptionState(CardSelectionState.Flow.REGISTRATION)
    private val navigator = Navigator(viewModelScope)
    private val asyncExecutor = AsyncExecutor(viewModelScope)

    /**
     * The drawer is given this view model's handlers as callbacks, so its events come back into
     * the private methods below; one callback slot gets an empty lambda.
     */
    private val cardSelectionDrawer = CardSelectionDrawer(
        asyncExecutor,
        ::creditCardRowClick,
        {},
        ::handleUpdateSubscriptionTap,
        ::handleDismissCtaPress,
        ::onActivityResult,
        navigator
    )

    init {
        // Every lateinit field is assigned here from the component rather than by an injector, so
        // this block must run before any of them is read; the cast throws if the located component
        // is of another type.
        val appComponent = (AppComponentLocator.component() as AppComponent)
        subscriptionsModel = appComponent.subscriptionsModelProvider.get()
        subscriptionsRepository = appComponent.subscriptionsRepository()
        cartRepository = appComponent.cartRepository()
        subscribeAndSaveCartAcquisitionAnalytics = appComponent.subscribeAndSaveCartAcquisitionAnalytics()
        subscriptionsPaymentExpiryAnalytics = appComponent.subscriptionsPaymentExpiryAnalytics()
        deepLinkHandler = DeepLinkHandler()
        cartDataStore = appComponent.cartDataStoreProvider.get()
        appContext = ContextProvider.provideContext(appComponent.applicationContextModule)
        analyticsTracker = appComponent.cartModelProvider.get()
        subscribeAnalytics = appComponent.subscribeAnalytics()

        // Runs once, at construction: if the drawer already holds a selected card marked as
        // expiring, the expiry analytics event is sent.
        cardSelectionDrawer.selectedCard()?.let {
            if (it.isExpiring)
                subscriptionsPaymentExpiryAnalytics.trackExpiringCard()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        // Runs on each resume, so the card list is loaded again whenever the owner comes back to
        // the foreground.
        cardSelectionDrawer.loadPaymentCards()
    }

    /**
     * Returns the work as a lambda for the executor, so the subscription id and the card id are
     * read only when it runs; either can be null when there is no active subscription or no
     * selected card. Only the first selected card is sent.
     */
    private fun updateSubscription(): suspend () -> Unit = {
        subscriptionsRepository.updateSubscriptionPayment(
            subscriptionId = subscriptionsModel.activeSubscription()?.id,
            paymentCardId = cardSelectionDrawer.selectionState.selectedCards.firstOrNull()?.id,
            context = appContext
        )
    }

    /**
     * Refreshes the model, marks the upsell as dismissed and closes the drawer, in the same way as
     * the dismiss button does.
     */
    private fun onUpdateSubscriptionSuccess(): (Unit) -> Unit = {
        subscriptionsModel.refresh()
        AnalyticsTracker.trackEvent(subscribeAndSaveCartAcquisitionAnalytics.analytics, "Subscription Drawer - Payment Method - Update Subscription Success Notification")
        subscriptionsModel.upsellState = subscriptionsModel.dismissedUpsellState()
        navigator.dismiss()
    }

    private fun onUpdateSubscriptionError(): (Throwable) -> Unit = { error: Throwable ->
        AnalyticsTracker.trackEvent(subscribeAndSaveCartAcquisitionAnalytics.analytics, "Subscription Drawer - Payment Method - Update Error Notification")
        subscriptionState.showError(error)
    }

    private fun handleUpdateSubscriptionTap() {
        // A tap while the model reports an update in progress is ignored, so repeated taps cannot
        // queue duplicate requests.
        if (!subscriptionsModel.isUpdatingSubscription()) asyncExecutor.execute(
            AsyncExecutor.Task(
                updateSubscription(),
                onUpdateSubscriptionSuccess(),
                onUpdateSubscriptionError()
            )
        )
    }

    private fun handleDismissCtaPress () {
        AnalyticsTracker.trackEvent(subscribeAndSaveCartAcquisitionAnalytics.analytics, "Subscription Upsell Drawer - Dismiss CTA Tap")
        subscriptionsModel.upsellState = subscriptionsModel.dismissedUpsellState()
        navigator.dismiss()
    }

    /**
     * Result codes other than RESULT_OK and the custom code below are ignored.
     */
    private fun onActivityResult (activityResult: ActivityResult) {
        when (activityResult.resultCode) {
            Activity.RESULT_OK -> {
                // Missing result data or a missing extra gives an empty list, which clears the
                // selection and takes the no-card path instead of applying it.
                val selectedCards = activityResult.data?.extras?.getParcelableArrayList<PaymentCard>("com.telneto.bread.extra.SELECTED_PAYMENT_CARDS") ?: ArrayList()
                with (cardSelectionDrawer) {
                    selectionState.selectedCards = selectedCards
                    if (selectedCards.isNotEmpty()) selectionState.applySelection()
                    else showNoCardSelected {
                        AnalyticsTracker.trackEvent(subscribeAndSaveCartAcquisitionAnalytics.analytics, "Subscription Drawer - Payment Method - Add New Card Error Notification")
                    }
                }
            }
            // custom result code returned by the payment methods screen
            1000000012 -> {
                navigator.dismiss()
            }
        }
    }

    /**
     * The current selection is copied into a new ArrayList for the extras. When the drawer has a
     * card to edit, that card is added under "PaymentCard"; otherwise the same screen opens
     * without it.
     */
    private fun creditCardRowClick() {
        val additionalData = mutableMapOf("com.telneto.bread.extra.SELECTED_PAYMENT_CARDS" to ArrayList(cardSelectionDrawer.selectionState.selectedCards),
            "PAYMENT_METHODS_STATE" to PaymentMethodsState.SELECTION,
            "EXTRA_TOTAL_VALUE" to cardSelectionDrawer.totalValue(),
            "FROM_SUBSCRIPTIONS" to true, "subscription_payment_data" to SubscriptionPaymentData(
                chargeText = getDrawerState().chargeText,
                giftCardInfoText = getDrawerState().giftCardInfoText,
                otherPaymentTypesInfoText = getDrawerState().otherPaymentTypesInfoText,
                insufficientFundsRevampContent = getRegistrationComponent()?.insufficientFundsError,
                giftCardLowBalanceRevampContent = getRegistrationComponent()?.giftCardLowBalanceError,
            )
        )
        cardSelectionDrawer.cardToEdit()?.let {
            navigator.navigate(
                NavigationData(
                    (ServiceLocator.component() as ConfirmCafeSharedViewModel).paymentMethodsScreen,
                    extras = additionalData + ("PaymentCard" to it)
                )
            )
        } ?: navigator.navigate(NavigationData((ServiceLocator.component() as ConfirmCafeSharedViewModel).paymentMethodsScreen, extras = additionalData))
    }

    var paymentCardsLoaded = false
        get() = field
        set(value) {
            // The accessors only read and write the backing field, with no other effect.
            field = value
        }

    /*
    * Subscription Payment
    * */
    fun getRegistrationComponent() : SubscriptionTiersContent.RegistrationContent.RegistrationComponent? {
        // Returns the first registration component of payment type, or null when the content or
        // its components are absent or none of them matches.
        return subscriptionsModel.registrationContent()?.components?.find { it.type == SubscriptionTiersContent.ComponentType.payment }
    }

    /**
     * Each call reads the payment data from subscriptionState again; creditCardRowClick calls it
     * three times for one navigation.
     */
    fun getDrawerState() = subscriptionState.paymentData()
}
