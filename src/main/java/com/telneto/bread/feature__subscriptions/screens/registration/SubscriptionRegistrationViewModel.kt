/*
 * Holds the state and actions behind the subscription registration screen. The first init block
 * pulls every dependency from the app-wide component. Next come the managers and the annual plan
 * model, which share viewModelScope, and then the second init block starts the first price fetch.
 * Price results flow from calculatePriceUseCase into resetPlanState, which rebuilds the summary
 * card and the plan UI state. Choices such as the term option, promo code and credit live on
 * subscriptionsModel, so this class and the computed registrationState and planCardManager read
 * the same values. A successful subscription clears the promo state, refreshes prices and may
 * raise a bottom sheet through messageManager.
 */
package com.telneto.bread.feature__subscriptions.screens.registration

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import analytics2.OrderAnalytics
import analytics2.SearchAnalytics
import analytics2.SubscriptionAnalytics

import app.auth2.AuthManager
import app.di3.ComponentHolder
import app.analytics5.BrazeManager
import app.messages.ErrorMessageIds
import app.cart.upsell.TargetFeatureFlags

import com.telneto.bread.R
import com.telneto.bread.common.composables.managers.EventChannelManager
import com.telneto.bread.common.composables.managers.ExecuteParams
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.common.composables.managers.NetworkManager
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.models.Subscription
import com.telneto.bread.common.models.Subscriptions
import com.telneto.bread.common.models.subscriptions.TermOption
import com.telneto.bread.common.utils.ImageLoader
import com.telneto.bread.common.utils.PriceFormatter
import com.telneto.bread.feature__subscriptions.composables.annualPlanComposables.AnnualPlanMode
import com.telneto.bread.feature__subscriptions.composables.annualPlanComposables.AnnualPlanPaymentViewModel
import com.telneto.bread.feature__subscriptions.composables.annualPlanComposables.PlanCardManager
import com.telneto.bread.feature__subscriptions.composables.annualPlanComposables.AnnualPlanSummaryBuilder
import com.telneto.bread.network.models.RewardsModel
import com.telneto.bread.order.DynamicPricing
import com.telneto.bread.order.OrderCartManager
import com.telneto.bread.order.PricingRulesLoader
import com.telneto.bread.payments.PaymentMethodsManager
import com.telneto.bread.subscriptions.SubscriptionManager
import com.telneto.bread.subscriptions.SubscriptionRepository
import com.telneto.bread.subscriptions.SubscriptionRepository2
import com.telneto.bread.subscriptions.usecase.CalculatePriceUseCase
import dispatchers.AppDispatchers

import app.di2.DaggerAppComponent
import promo.PromoInformation

import java.math.BigDecimal

import javax.inject.Inject

/**
 * savedStateHandle is a plain constructor parameter, not a property, so it can only be read by the
 * initializers and init blocks below.
 */
class SubscriptionRegistrationViewModel(
    savedStateHandle: SavedStateHandle
):  ViewModel()  {
    @Inject
    internal lateinit var telnetoAccountManager: AuthManager
    @Inject
    internal lateinit var paymentsRepository: PaymentMethodsManager
    @Inject
    internal lateinit var subscriptionsModel: SubscriptionManager
    @Inject
    internal lateinit var subscriptionsAnalytics: SubscriptionAnalytics
    @Inject
    internal lateinit var targetServiceModel: TargetFeatureFlags
    @Inject
    internal lateinit var dynamicPricing: DynamicPricing
    @Inject
    internal lateinit var priceFormatter: PriceFormatter
    @Inject
    internal lateinit var imageLoader: ImageLoader
    @Inject
    internal lateinit var repository: SubscriptionRepository
    @Inject
    internal lateinit var subscriptionRepository2: SubscriptionRepository2

    @Inject
    internal lateinit var brazeManager: BrazeManager

    @Inject
    internal lateinit var paymentErrorMessageMapper: ErrorMessageIds
    @Inject
    internal lateinit var calculatePriceUseCase: CalculatePriceUseCase
    @Inject
    internal lateinit var subscriptionsPaymentExpiryAnalytics: SearchAnalytics
    @Inject
    internal lateinit var dynamicPricingRepository: PricingRulesLoader
    @Inject
    internal lateinit var orderCartManager: OrderCartManager
    @Inject
    internal lateinit var subscriptionsPaymentAnalytics: OrderAnalytics

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this block must
     * stay above everything that reads these fields, including the second init block's fetchPrice.
     */
    init {
        // Members are filled in by hand from the app component
        val component = ComponentHolder.component as DaggerAppComponent
        telnetoAccountManager = component.authManagerProvider.get() as AuthManager
        paymentsRepository = component.paymentMethodsManagerProvider.get() as PaymentMethodsManager
        subscriptionsModel = component.subscriptionManagerProvider.get() as SubscriptionManager
        subscriptionsAnalytics = component.subscriptionAnalytics()
        targetServiceModel = component.targetFeatureFlagsProvider.get() as TargetFeatureFlags
        dynamicPricing = component.dynamicPricingProvider.get() as DynamicPricing
        priceFormatter = PriceFormatter()
        imageLoader = component.imageLoaderProvider.get() as ImageLoader
        repository = component.subscriptionRepositoryProvider.get() as SubscriptionRepository
        subscriptionRepository2 = component.subscriptionRepository2()
        brazeManager = component.brazeManagerProvider.get() as BrazeManager
        paymentErrorMessageMapper = ErrorMessageIds()
        calculatePriceUseCase = component.calculatePriceUseCase()
        subscriptionsPaymentExpiryAnalytics = component.searchAnalytics()
        dynamicPricingRepository = component.pricingRulesLoader()
        orderCartManager = component.orderCartManagerProvider.get() as OrderCartManager
        subscriptionsPaymentAnalytics = component.orderAnalytics()
    }

    /**
     * All three managers take viewModelScope, which is cancelled when the view model is cleared.
     */
    val paymentStateManager = NavigationManager(viewModelScope)

    val coroutineManager = NetworkManager(viewModelScope)
    val messageManager = EventChannelManager<RegistrationStep>(viewModelScope)

    /**
     * Passing ::getPrice lets the plan model ask for a new price. That price then flows back
     * through resetPlanState into this model's own uiState.
     */
    val annualPlanModel = AnnualPlanPaymentViewModel(
        networkManager = coroutineManager,
        navigationChannel = paymentStateManager,
        getPrice = ::getPrice,
        subscriptionType = AnnualPlanMode.REGISTRATION
    )

    val annualPlanState = AnnualPlanSummaryBuilder()

    /** The tier, plan and promo chosen so far, as the screen's handlers read them. */
    val registrationState: RegistrationState
        get() = RegistrationState(subscriptionsModel)

    /** The plan card's selection state, over [registrationState]. */
    val planCardManager: PlanCardManager
        get() = PlanCardManager(registrationState)
    /**
     * Navigation arguments fall back to defaults when a key is missing: showAvailableTiers
     * defaults to true, the other three to false.
     */
    val subscriptionBypassConfirmation: Boolean =
        savedStateHandle.get<Boolean>("SUBSCRIPTION_BYPASS_CONFIRMATION") ?: false
    val bypassPayment: Boolean = savedStateHandle.get<Boolean>("BY_PASS_PAYMENT") ?: false
    val isDeeplinkingDirectlyIntoRegistration: Boolean =
        savedStateHandle.get<Boolean>("IS_DEEPLINKING_DIRECTLY_INTO_REGISTRATION") ?: false
    val showAvailableTiers: Boolean =
        savedStateHandle.get<Boolean>("SUBSCRIPTION_SHOW_AVAILABLE_TIERS") ?: true

    /**
     * This block is declared after annualPlanModel and messageManager so both exist when
     * fetchPrice and logExpiringCards run.
     */
    init {
        fetchPrice()
        annualPlanModel.logExpiringCards()
        subscriptionsPaymentExpiryAnalytics.analytics.sendEventWithoutData("Expired Payment View")
    }

    /**
     * Credit is recorded only when a promo is applied and its code differs from the default term
     * option's auto-applied code. With no default term option, any non-null applied code passes.
     * Missing amounts count as zero: a discount of 10.00 with tax 0.80 gives a credit of 9.20.
     */
    fun updateAutoAppliedPromo() {
        if (
            subscriptionsModel.appliedPromoCode != subscriptionsModel.getDefaultTermOption()?.autoAppliedPromoCode
            && subscriptionsModel.promoApplied
        ) {
            val credit = (subscriptionsModel.priceResponse?.discountAmount ?: BigDecimal.ZERO)
                .minus(subscriptionsModel.priceResponse?.tax?.amount ?: BigDecimal.ZERO)
            subscriptionsModel.appliedCredit = PromoInformation(
                promoTag = subscriptionsModel.priceResponse?.promoDescription ?: "",
                promoDiscount = credit,
                promoCode = subscriptionsModel.priceResponse?.mappedPromoCode ?: "",
                promoTermOptionId = subscriptionsModel.priceResponse?.programTermOptionId?.toLong()
            )
        }
    }

    /**
     * resolveMessageId maps the exception's errorKey to a message resource, with
     * generic_error_with_retry passed as the fallback. The same errorKey goes into the analytics
     * event.
     */
    fun handlePlaceOrderError(it: TelnetoException) {
        SnackbarManager.showErrorRes(
            paymentErrorMessageMapper.resolveMessageId(
                R.string.generic_error_with_retry,
                it.errorKey
            )
        )
        subscriptionsAnalytics.analytics.sendEvent("Subscription Place Order Error", mapOf(
            "cd.appCheckoutErrorDetails" to it.errorKey,
            "cd.appCheckoutError" to "1"
        ))
    }

    /**
     * The applied promo code and credit are cleared before the price refresh below is started.
     */
    fun onSubscriptionSuccess(subscription: Subscription) {
        subscriptionsAnalytics.analytics.sendElapsedTimeEvent(282)
        RewardsModel.clearInformation()
        subscriptionsModel.appliedPromoCode = null
        subscriptionsModel.appliedCredit = null
        targetServiceModel.resetAndPrefetch()
        // Replaces the shared subscription list with just the new subscription.
        Subscriptions.subscriptions = listOf(subscription)
        // The payment type event is sent only when a label exists.
        annualPlanModel.getPaymentTypesLabel()?.let {
            subscriptionsPaymentAnalytics.analytics.sendEvent(
                "Subscription Payment Type",
                mapOf("cd.appPaymentMethod" to it)
            )
        }

        brazeManager.logEvent("usc_reg")

        // calculatePricesResponse is nulled before refreshPrices, so no stale response remains
        // while the refresh runs. The bottom-sheet check sits in onFinally rather than after the
        // request.
        coroutineManager.start(ExecuteParams(
            request = {
                subscriptionsModel.calculatePricesResponse = null
                subscriptionsModel.refreshPrices(AppDispatchers(), true)
            },
            onFinally = {
                if (canDismissSubscriptionsForm(subscription)){
                    // canDismissSubscriptionsForm treats an inProgress of null or false as
                    // settled; only true holds the sheet back.
                    messageManager.send(ShowBottomSheet(subscription = subscription))
                }
            }
        ))
    }

    /** The form closes once the new subscription is settled, not while its payment is in progress. */
    private fun canDismissSubscriptionsForm(subscription: Subscription): Boolean = subscription.inProgress != true

    /**
     * The first callback passed to launchIn is a no-op. The second rebuilds the plan state and
     * only then runs onSuccess, so onSuccess sees the refreshed summary and UI state.
     */
    fun getPrice(onSuccess: () -> Unit = {}) {
        calculatePriceUseCase.launchIn(viewModelScope, {}, {
            resetPlanState()
            onSuccess()
        })
    }

    fun onProgramOptionSelect(
        forceSelection: Boolean,
        termOption: TermOption,
        selectedOptionId: Int?
    ) {
        // A forced selection returns before any state changes and triggers no price request.
        if (forceSelection) return
        subscriptionsModel.cachedTermOptionId = termOption.programTermOptionId
        // This replaces any promo code entered earlier with the chosen term's auto-applied code,
        // which may be null.
        subscriptionsModel.appliedPromoCode = termOption.autoAppliedPromoCode
        subscriptionsModel.cachedProgramOptionId = selectedOptionId
        // updateAutoAppliedPromo runs only after the new price arrives, because it reads the fresh
        // priceResponse.
        getPrice { updateAutoAppliedPromo() }
    }

    /**
     * A logged-out user gets the first registration step and no price request, but the promo
     * message check below runs either way.
     */
    fun fetchPrice(){
        if (!telnetoAccountManager.isLoggedIn()){
            messageManager.send(RegistrationFirstStep.INSTANCE)
        } else {
            getPrice()
        }

        val freeMonthApplied = subscriptionsModel.promoApplied
        val promoApplied = subscriptionsModel.appliedPromoCode != null
        // With a promo code set, promoApplied picks the message: true shows
        // applied_subscription_promo and false shows invalid_subscription_promo_code. Without a
        // code, no message is shown.
        if (promoApplied && freeMonthApplied) {
            SnackbarManager.showErrorRes(R.string.applied_subscription_promo)
        } else if (promoApplied && !freeMonthApplied) {
            SnackbarManager.showErrorRes(R.string.invalid_subscription_promo_code)
        }
    }

    /**
     * Called after each successful price calculation. It replaces both state values with ones
     * rebuilt from current data rather than patching them.
     */
    fun resetPlanState() {
        annualPlanState.summaryState.value = annualPlanState.buildSummaryCardData()
        annualPlanModel.uiState.value = annualPlanModel.buildUiState()
    }
}
