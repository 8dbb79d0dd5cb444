/*
 * Backs the subscribe and upgrade drawers: it receives its collaborators by injection, hands the
 * drawer presenter three of its own methods as tap handlers, and turns those taps into analytics
 * events, screen navigation and subscription calls. Whether the user already has a subscription
 * decides most branches; init stores that once in isUpgrade for dismissal tracking, while the
 * primary and promo handlers ask the subscription manager again on each tap. Subscription requests
 * run through bottomSheetManager, whose error path goes to showPaymentError and whose success path
 * calls navigateToPrimary on navigationChannel. Results from launched screens come back through
 * onPaymentResult, which writes the chosen cards into the presenter's drawer state.
 */
package com.telneto.bread.feature__subscriptions.subscriptionDrawers

import analytics2.LoyaltyAnalytics
import analytics2.OrderAnalytics
import analytics2.SearchAnalytics
import analytics2.SignInAnalytics
import android.app.Activity
import android.content.Context
import androidx.activity.result.ActivityResult
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telneto.bread.R
import com.telneto.bread.common.composables.managers.ExecuteParams
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.common.composables.managers.NetworkManager
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.common.models.PaymentCard
import com.telneto.bread.common.models.SubscriptionTiersContent
import com.telneto.bread.feature__subscriptions.composables.annualPlanComposables.AnnualPlanMode
import com.telneto.bread.order.OrderCartManager
import com.telneto.bread.order.PricingRulesLoader
import com.telneto.bread.subscriptions.SubscriptionManager
import com.telneto.bread.subscriptions.SubscriptionRepository
import app.giftcards.GiftCardPaymentPresenter as ProductsRewardDrawerState
import app.messages.ErrorMessageIds
import app.cart.upsell.TargetFeatureFlags
import app.di3.ComponentHolder
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.navigation.NavigatorHolder
import app.availability.ActivityClassProvider
import com.telneto.bread.feature__subscriptions.screens.addPromoCode.AddSubscriptionsPromoActivity
import subscriptionpayment.PaymentStrings
import paymentflow.PaymentFlowState

class SubscriptionDrawerViewModel : ViewModel() {
    @Inject
    lateinit var subscriptionsModel: SubscriptionManager

    @Inject
    lateinit var repository: SubscriptionRepository

    @Inject
    lateinit var orderModel: PricingRulesLoader

    @Inject
    lateinit var subscriptionsPaymentExpiryAnalytics: SearchAnalytics

    @Inject
    lateinit var paymentErrorMessageMapper: ErrorMessageIds

    @Inject
    lateinit var subscriptionsFormatter: TargetFeatureFlags

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var orderManager: OrderCartManager

    @Inject
    lateinit var subscriptionsTracker: OrderAnalytics

    @Inject
    lateinit var subscribeDrawerAnalytics: LoyaltyAnalytics

    @Inject
    lateinit var upgradeDrawerAnalytics: SignInAnalytics

    /**
     * Built in registration mode; its modal state supplies the charge, gift card and other payment
     * type texts passed to the payment methods screen.
     */
    private val copyProvider = ProductsRewardDrawerState(AnnualPlanMode.REGISTRATION)

    val navigationChannel = NavigationManager(viewModelScope)

    val bottomSheetManager = NetworkManager(viewModelScope)

    /**
     * Created during property initialization, before injection runs in init; the handlers are
     * method references, so injected fields are read only when the presenter invokes them.
     */
    val drawerPresenter = SubscriptionDrawerViewModel2(
        bottomSheetManager = bottomSheetManager,
        onPaymentClick = ::creditCardRowClick,
        onApplyCodeClick = ::onPromoButtonClick,
        onPrimaryButtonClick = ::handlePrimaryCtaTap,
        navDrawer = navigationChannel
    )

    /**
     * Fixed at construction and read only by onDrawerDismiss, so a subscription change during the
     * view model's life does not alter which dismiss events are sent.
     */
    val isUpgrade: Boolean

    init {
        // Must run first: every lateinit field above is unset until this call, and reading one
        // earlier throws UninitializedPropertyAccessException.
        ComponentHolder.component.inject(this)
        isUpgrade = subscriptionsModel.hasActiveSubscription()

        // The expiring-payment event is sent at most once per view model, and not at all when
        // there is no default card.
        drawerPresenter.annualPlanDrawerState.getDefaultCard()?.let {
            if (it.isExpiring) {
                subscriptionsPaymentExpiryAnalytics.analytics.sendEventWithoutData("Expired Payment View")
            }
        }
    }

    private fun creditCardRowClick() {
        // The add-method event fires only when the drawer holds no cards; the navigation below
        // happens either way.
        if (drawerPresenter.annualPlanDrawerState.paymentCards.isEmpty()) {
            upgradeDrawerAnalytics.analytics.sendEventWithoutData("Add Payment Method Tap")
        }

        // Null when there is no registration content or no payment component, in which case both
        // error messages are passed as null.
        val details = subscriptionsModel.registrationContent()?.components
            ?.find { it.type == SubscriptionTiersContent.ComponentType.payment }
        // EXTRA_TOTAL_VALUE falls back to BigDecimal.ZERO when no price response is loaded; the
        // cards are copied into an ArrayList for the extras.
        val selectedPaymentsExtras = mutableMapOf(
            "com.telneto.bread.extra.SELECTED_PAYMENT_CARDS" to ArrayList(drawerPresenter.annualPlanDrawerState.paymentCards),
            "PAYMENT_METHODS_STATE" to PaymentFlowState.SELECTION,
            "EXTRA_TOTAL_VALUE" to (drawerPresenter.subscriptionsModel.priceResponse?.total ?: BigDecimal.ZERO),
            "FROM_SUBSCRIPTIONS" to true,
            "subscription_payment_data" to PaymentStrings(
                chargeText = copyProvider.getModalState().chargeText,
                giftCardInfoText = copyProvider.getModalState().giftCardInfoText,
                otherPaymentTypesInfoText = copyProvider.getModalState().otherPaymentTypesInfoText,
                insufficientFundsErrorMessage = details?.insufficientFundsError,
                insufficientGiftCardBalanceErrorMessage = details?.giftCardLowBalanceError
            )
        )

        // An expiring default card is handed over so it can be renewed
        val renewPayment = if (drawerPresenter.annualPlanDrawerState.getDefaultCard()?.isExpiring == true) {
            drawerPresenter.annualPlanDrawerState.getDefaultCard()
        } else {
            null
        }

        // Adding the pair yields a new map, so the PaymentCard extra appears only for an expiring
        // default card; both branches open the same payment methods activity.
        val navigationData = renewPayment?.let {
            NavigationData(
                (NavigatorHolder.navigator as ActivityClassProvider).paymentMethodsActivity,
                extras = selectedPaymentsExtras + ("PaymentCard" to it)
            )
        } ?: NavigationData((NavigatorHolder.navigator as ActivityClassProvider).paymentMethodsActivity, extras = selectedPaymentsExtras)
        navigationChannel.onNavigationData(navigationData)
    }

    private fun onPromoButtonClick() {
        // Checks the live subscription state instead of isUpgrade, so the event follows any change
        // made since construction.
        if (subscriptionsModel.hasActiveSubscription()) {
            upgradeDrawerAnalytics.analytics.sendEventWithoutData("Add Promo Code Tap")
        }

        navigationChannel.onNavigationData(NavigationData(AddSubscriptionsPromoActivity::class.java))
    }

    private fun handlePrimaryCtaTap() {
        when {
            // No active subscription means subscribe, otherwise the tier is changed;
            // paymentInformation() is read inside the lambda, so it reflects the drawer state when
            // bottomSheetManager runs the call.
            !subscriptionsModel.hasActiveSubscription() -> {
                val subscribe = repository::subscribe
                bottomSheetManager.start(
                    ExecuteParams(
                        { subscribe(drawerPresenter.paymentInformation()) },
                        onError = { error -> showPaymentError(error) },
                        onSuccess = { navigationChannel.navigateToPrimary() }
                    )
                )
            }
            else -> {
                // Only the upgrade branch sends a tap event here; a failure in either branch ends
                // in showPaymentError.
                upgradeDrawerAnalytics.analytics.sendEventWithoutData("Update My Subscription CTA")
                val switchTiers = repository::updateSubscriptionTier
                bottomSheetManager.start(
                    ExecuteParams(
                        { switchTiers(drawerPresenter.paymentInformation()) },
                        onError = { error -> showPaymentError(error) },
                        onSuccess = { navigationChannel.navigateToPrimary() }
                    )
                )
            }
        }
    }

    /**
     * Expanded sends an upgrade or upsell dismiss event, collapsed sends one only for upgrades,
     * and null or any other kind sends none; the caching and repricing below always run.
     */
    fun onDrawerDismiss(sheetKind: SubscriptionDrawerKind?) {
        if (sheetKind == SubscriptionDrawerKind.ExpandedDrawer.instance) {
            if (isUpgrade) {
                upgradeDrawerAnalytics.analytics.sendEventWithoutData("MyUSIP Upgrade Drawer Dismiss Tap")
            } else {
                subscribeDrawerAnalytics.analytics.sendEventWithoutData("Subscription Upsell Drawer - Dismiss CTA Tap")
            }
        } else if (sheetKind == SubscriptionDrawerKind.CollapsedDrawer.instance) {
            if (isUpgrade) {
                upgradeDrawerAnalytics.analytics.sendEventWithoutData("MyUSIP No Thanks Tap")
            }
        }

        // Overwrites the cached ids with the currently subscribed term and program option; the
        // program id becomes null when there is no price response or subscribed option.
        subscriptionsModel.cachedTermOptionId = subscriptionsModel.subscribedProgramTermOptionId()
        val cachedProgramOptionId = subscriptionsModel.calculatePricesResponse?.subscribedProgramOption?.programOptionId
        subscriptionsModel.cachedProgramOptionId = cachedProgramOptionId

        // Prices are recalculated asynchronously: the pricing rules are reloaded for the current
        // cart.
        viewModelScope.launch {
            orderModel.refreshDynamicPricing()
        }
    }

    fun showPaymentError(telnetoException: TelnetoException?) {
        // resolveMessageId gets the generic retry string as its fallback and the exception's error
        // key, which is null when the exception is null.
        val category = context.getString(
            paymentErrorMessageMapper.resolveMessageId(
                R.string.generic_error_with_retry,
                telnetoException?.errorKey
            )
        )

        // The resolved text goes only into this event; the snackbar below always shows the generic
        // retry message.
        subscribeDrawerAnalytics.analytics.sendEvent(
            action = "Subscription Upsell Drawer - CTA Tap",
            contextData = mapOf(
                "cd.appCheckoutError" to "1",
                "cd.appCheckoutErrorDetails" to category
            )
        )

        navigationChannel.navigateToPrimary()
        SnackbarManager.showMessageRes(R.string.generic_error_with_retry)
    }

    /** After a subscription is paid: the drawer's payment methods are fetched again (balances changed). */
    fun payment() {
        drawerPresenter.annualPlanDrawerState.submitPaymentRequest(forceRefresh = true)
    }

    /** The cart is repriced for the new subscription, then the drawer closes; [onComplete] runs after. */
    fun updateCartAfterSubscription(onComplete: (() -> Unit)?) {
        viewModelScope.launch {
            orderModel.refreshDynamicPricing()
            navigationChannel.navigateToPrimary()
            onComplete?.invoke()
        }
    }

    fun onPaymentResult(activityResult: ActivityResult) {
        when (activityResult.resultCode) {
            Activity.RESULT_OK -> {
                val extras = activityResult.data?.extras
                // A missing extras bundle and a missing card list both leave the drawer with an
                // empty card list rather than its previous cards.
                if (extras == null) {
                    drawerPresenter.annualPlanDrawerState.paymentCards = arrayListOf()
                } else drawerPresenter.annualPlanDrawerState.paymentCards =
                    extras.getParcelableArrayList<PaymentCard>("com.telneto.bread.extra.SELECTED_PAYMENT_CARDS") ?: arrayListOf()

                // Same call as the 1231232 branch: the drawer is shown again, with
                // navigateToPrimary as its callback.
                drawerPresenter.showUpgradeDrawer { navigationChannel.navigateToPrimary() }
            }

            // These two codes only navigate or show a snackbar and leave the cards unchanged; any
            // code not listed, RESULT_CANCELED included, does nothing.
            1000000012 -> navigationChannel.navigateToPrimary()

            1231233 -> SnackbarManager.showMessageRes(message = R.string.apply_promo_error)

            1231232 -> drawerPresenter.showUpgradeDrawer { navigationChannel.navigateToPrimary() }

            else -> Unit
        }
    }
}
