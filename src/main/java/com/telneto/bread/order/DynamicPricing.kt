/*
 * DynamicPricing builds a pricing context from the signed-in customer, their subscription state
 * and the cart, and starts background tasks that fetch dynamic pricing rules for that context.
 * Fetched rules live in companion state shared by all instances: updateRules moves the current
 * rules to previousRules, stores the new ones and notifies every registered listener, while
 * matchesEligibleOffers and isWeekendYP2Eligible read currentRules. loadRewardsThenPrice fetches
 * rewards first when a logged-in user has none loaded; otherwise it calls fetchPricingRules, which
 * builds the context and runs the rules task. The init block assigns every dependency from
 * AppGlobals.appComponent.
 */
package com.telneto.bread.order

import app.auth2.AuthManager
import callbacks.RewardsFetchCallback
import com.telneto.bread.common.models.Cart
import com.telneto.bread.common.models.CartSummary
import com.telneto.bread.common.models.DynamicPricingRules
import com.telneto.bread.common.models.DynamicPricingRules.Context
import com.telneto.bread.common.models.DynamicPricingRules.Customer
import com.telneto.bread.common.models.DynamicPricingRules.CustomerSubscription
import com.telneto.bread.common.models.OrderType
import com.telneto.bread.common.utils.DateHelper
import com.telneto.bread.network.fetchtasks.DynamicPricingRulesTask
import com.telneto.bread.network.fetchtasks.GetRewardsFetchTask
import com.telneto.bread.network.models.RewardsModel
import com.telneto.bread.network.services.MenuService
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.order.model.CartOfferPricing
import com.telneto.bread.subscriptions.SubscriptionManager
import app.injection.AppGlobals
import javax.inject.Inject
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants

class DynamicPricing @Inject constructor() {
    companion object {
        /**
         * Holds the latest rules, or null when none were received or the last ones had no items.
         */
        var currentRules: DynamicPricingRules? = null
        var previousRules: DynamicPricingRules? = null
        /**
         * Each listener gets onPricingRulesUpdated, in insertion order, on every updateRules call.
         */
        val listeners = ArrayList<OrderListener>()

        /**
         * Returns true if [offerCodes] is null or empty, or if one of them is the rule code
         * of an eligible offer in the current rules.
         */
        fun matchesEligibleOffers(offerCodes: List<String>?): Boolean =
            if (offerCodes.isNullOrEmpty()) {
                true
            } else {
                // Without current rules or eligible offers the check fails; for example, codes
                // ["A"] against rule codes {"B"} also give false.
                val eligibleOffers = currentRules?.eligibleOffers ?: return false
                val eligibleOfferCodes = eligibleOffers.map { it.ruleCode }.toSet()
                offerCodes.any { it in eligibleOfferCodes }
            }

        /**
         * Keeps the current rules as the previous ones, stores [rules] as the current rules
         * when they have items and notifies the listeners.
         */
        fun updateRules(rules: DynamicPricingRules?) {
            synchronized(Companion) {
                // Only this copy into previousRules runs under the companion lock.
                previousRules = currentRules
            }
            // Rules whose items are null are dropped, so currentRules becomes null.
            currentRules = rules?.takeIf { it.items != null }
            // Listeners are notified even when the rules were cleared.
            listeners.forEach { it.onPricingRulesUpdated() }

        }
    }

    @Inject
    lateinit var menuService: MenuService

    @Inject
    lateinit var currentCafeModel: CafeSelectionManager

    @Inject
    lateinit var globalConfigModel: GlobalConfigModel

    @Inject
    lateinit var localTimeHelper: DateHelper

    @Inject
    lateinit var telnetoAccountManager: AuthManager

    @Inject
    lateinit var subscriptionsModel: SubscriptionManager

    @Inject
    lateinit var orderModel: CartOfferPricing

    @Inject
    lateinit var cartModel: OrderCartManager

    init {
        // Fills each lateinit field from the app component, so an instance made with the plain
        // constructor still has its dependencies.
        with(AppGlobals.appComponent) {
            menuService = menuServiceProvider.get()
            currentCafeModel = cartUiModel.get()
            this@DynamicPricing.globalConfigModel = globalConfigModel.get()
            localTimeHelper = createDateProvider()
            this@DynamicPricing.telnetoAccountManager = telnetoAccountManagerProvider.get()
            this@DynamicPricing.subscriptionsModel = subscriptionsModelProvider.get()
            orderModel = createCartModelFromChain()
            this@DynamicPricing.cartModel = cartModelProvider.get()
        }
    }

    /**
     * Returns context-specific data for rules computation.
     */
    fun buildPricingContext(cart: Cart?): Context? {
        // Customer id and loyalty number stay null when the account store has no value.
        val customerId =
            telnetoAccountManager.accountStore.customerId?.toLong()
        val rewardsCardId =
            telnetoAccountManager.accountStore.getLoyaltyCardNumber()?.toLong()
        val customerDefinition = Customer(
            id = customerId,
            loyaltyNum = rewardsCardId,
            subscriptions = if (telnetoAccountManager.isLoggedIn() && subscriptionsModel.isSubscriptionFlowActive) {
                val subscription = subscriptionsModel.getActiveSubscription()
                // Falls back to the default program id from the subscription global config when
                // there is no active subscription.
                val subscriptionProgramId =
                    subscription?.programId ?: subscriptionsModel.globalConfig.defaultSubscriptionProgramId
                val subscriptionProgramOptionId = subscriptionsModel.getActiveSubscription()?.activeProgramOptionId
                // Wallet codes come from the last calculated prices response; the list is null
                // when any link in the chain is null, and null wallet codes are skipped.
                val subscriptionWalletIds = subscriptionsModel.calculatePricesResponse
                    ?.subscribedProgramTermOption
                    ?.redemptionWalletCodes
                    ?.mapNotNull { it.walletCode }
                listOf(
                    CustomerSubscription(
                        subscriptionProgramId,
                        subscriptionProgramOptionId,
                        subscriptionWalletIds
                    )
                )
            } else {
                // Logged-out users, or users without an active subscription flow, are priced with
                // no subscriptions.
                emptyList()
            }
        )

        // A cart with a summary is priced from its own data; a missing cart or summary gets a
        // default RPU context instead.
        return if (cart != null && cart.cartSummary != null) {
            val cartSummary = cart.cartSummary as CartSummary
            val nearestCafeId = cart.cafeId
            val orderType = cartSummary.orderType
            // A cart without a cafe id or order type yields no context, so fetchPricingRules
            // returns without fetching.
            if (nearestCafeId != null && orderType != null) {
                val leadTimeMinutes = cartSummary.leadTime ?: 10
                // With no lead time and no fulfillment time, fulfillment is ten minutes from now
                // in the cafe time zone.
                val fulfillmentTime = cartSummary.fulfillmentTime ?: timeFromNow(leadTimeMinutes)
                // The dine-in flag takes precedence over the order type; other types use their
                // enum name, so RPU gives "ANDROID_ECOM_RPU".
                val channel = when {
                    cartModel.isDineInEnabled -> "ANDROID_ECOM_HERE"
                    orderType == OrderType.DINEIN -> "ANDROID_ECOM_TABLE"
                    orderType == OrderType.DELIVERY -> "ANDROID_ECOM_RETAILDELIVERY"
                    orderType == OrderType.DRIVE_THRU -> "ANDROID_ECOM_DRIVETHRU"
                    else -> "ANDROID_ECOM_${orderType.name}"
                }
                // The cart itself is sent only when enhanced dynamic pricing is enabled.
                val cartLine = if (globalConfigModel.isEnhancedDynamicPricingEnabled) cart else null

                Context(
                    nearestCafeId,
                    orderType,
                    fulfillmentTime,
                    channel,
                    customerDefinition,
                    cart = cartLine
                )
            } else {
                null
            }
        } else {
            // Default context: a fixed cafe id, RPU, ten minutes from now and no cart.
            Context(
                500000L,
                OrderType.RPU,
                timeFromNow(10),
                "ANDROID_ECOM_RPU",
                customerDefinition,
                cart = null
            )
        }
    }

    /**
     * Loads the rewards information first when the user is logged in and it is missing,
     * otherwise fetches the pricing rules for the current cart.
     */
    fun loadRewardsThenPrice(listener: () -> Unit) {
        // The rewards callback receives this instance and the listener.
        if (telnetoAccountManager.isLoggedIn() && RewardsModel.information == null) {
            GetRewardsFetchTask().apply {
                isBackgroundTask = true
                setCallback(RewardsFetchCallback(7, this@DynamicPricing, listener))
                // A task that is already running is not called again.
                if (!isRunning) {
                    call()
                }
            }
        } else {
            // With a null cart, fetchPricingRules falls back to cartModel.cart.
            fetchPricingRules(null, listener)
        }
    }

    fun fetchPricingRules(cart: Cart?, listener: () -> Unit) {
        // When no context can be built, the listener is never invoked.
        val context = buildPricingContext(cart ?: cartModel.cart) ?: return
        DynamicPricingRulesTask(context).apply {
            setCallback(PricingRulesCallback(context, listener))
            if (!isRunning) {
                call()
            }
        }
    }

    /**
     * Uses the time zone resolved from the selected cafe, or the device default when none is
     * found.
     */
    fun timeFromNow(minutes: Int): DateTime {
        val timeZone = resolveTimeZone(currentCafeModel)
        return if (timeZone != null) {
            DateTime.now(timeZone).plusMinutes(minutes)
        } else {
            DateTime.now().plusMinutes(minutes)
        }
    }

    /**
     * True only when the config flag is on, the current rules are weekend YP2, and the fulfillment
     * day is Saturday or Sunday; a missing date compares as null and gives false.
     */
    fun isWeekendYP2Eligible(): Boolean =
        globalConfigModel.isWeekendYP2Enabled &&
                currentRules?.isWeekendYP2() == true && currentRules?.context?.orderFulfillmentDT?.dayOfWeek.let {
            it == DateTimeConstants.SATURDAY || it == DateTimeConstants.SUNDAY
        }
}
