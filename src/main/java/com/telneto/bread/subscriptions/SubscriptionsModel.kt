/*
 * Holds the app's subscription state in one shared model: the price calculation response, the
 * customer's subscriptions, the selection caches and the promo fields, and builds the selected
 * plan, totals, option rows and content sections from them. Prices enter through calculatePrices,
 * a callback task that stores calculatePricesResponse; loadPricesIfNeeded and refreshPrices wrap
 * it. Most getters read subscriptionProgram() from that response, so they return null or empty
 * until a price load has finished. Subscriptions come from the global Subscriptions.subscriptions
 * list, which fetchSubscriptions, refreshPrices and updateSubscription overwrite and
 * customerSubscriptions filters by the signed-in customer. The promo fields are shared mutable
 * state read and written by buildTermOptionItems, calculatePrices and resetIfNeeded, so the order
 * of those calls changes which promo code a price request carries.
 */
package com.telneto.bread.subscriptions

import com.telneto.bread.feature__subscriptions.screens.management.cancellation.confirmation.CancellationSummary
import app.auth2.AuthManager
import accountsummary.AccountSummaryCardData
import coil.util.k_2
import com.adobe.marketing.mobile.internal.util.g_2
import com.telneto.bread.R
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.extensions.fillPlaceholders
import com.telneto.bread.common.models.Cafe
import com.telneto.bread.common.models.CalculatePriceResponse
import com.telneto.bread.common.models.CalculatePrices
import com.telneto.bread.common.models.CancellationOffer
import com.telneto.bread.common.models.CartUpsellCard
import com.telneto.bread.common.models.DateFormatter
import com.telneto.bread.common.models.Subscription
import com.telneto.bread.common.models.Subscription.Renewal
import com.telneto.bread.common.models.SubscriptionProgramDetail
import com.telneto.bread.common.models.SubscriptionProgramDetail.ProgramOption
import com.telneto.bread.common.models.SubscriptionScope
import com.telneto.bread.common.models.SubscriptionTiersContent.BypassPayment
import com.telneto.bread.common.models.SubscriptionTiersContent.ComponentType
import com.telneto.bread.common.models.SubscriptionTiersContent.LandingContent
import com.telneto.bread.common.models.SubscriptionTiersContent.LandingContent.LandingComponent
import com.telneto.bread.common.models.SubscriptionTiersContent.ManagementContent
import com.telneto.bread.common.models.SubscriptionTiersContent.ManagementContent.ManagementComponent
import com.telneto.bread.common.models.SubscriptionTiersContent.RegistrationContent
import com.telneto.bread.common.models.SubscriptionTiersContent.SubscriptionCancellation
import com.telneto.bread.common.models.Subscriptions
import com.telneto.bread.common.models.UserPaymentMethods
import com.telneto.bread.common.models.hasActiveSubscription
import com.telneto.bread.common.models.subscriptions.TermOption
import com.telneto.bread.common.utils.PriceFormatter
import com.telneto.bread.feature__subscriptions.subscriptionDrawers.FittechRepository
import com.telneto.bread.network.fetchtasks.CalculatePricesTask
import com.telneto.bread.network.fetchtasks.GetRewardsFetchTask
import com.telneto.bread.network.fetchtasks.SubscriptionsFetchTask
import com.telneto.bread.network.models.GiftCardRules
import com.telneto.bread.network.utils.ApiHelper
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.network.utils.isUSCAttachEnabled
import com.telneto.bread.order.OrderCartManager
import com.telneto.bread.payments.PaymentMethodsManager
import com.telneto.bread.subscriptions.usecase.SubscriptionCafeResolver
import dispatchers.AppDispatchers
import promo.AppliedPromo
import promo.ProgramOption as ProgramOptionItem
import promo.PromoInformation
import promo.PromotionStatus

import java.math.BigDecimal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

import org.joda.time.DateTime

import javax.inject.Inject

/**
 * Every field is a plain mutable property that callers set directly. Nearly every answer is
 * recomputed on each call from calculatePricesResponse, priceResponse and the global subscriptions
 * list, so a value can change between two reads once a load finishes.
 */
open class SubscriptionsModel @Inject constructor(
    val telnetoAccountManager: AuthManager,
    private val globalConfigModel: GlobalConfigModel,
    val moneyFormatter: PriceFormatter,
    private val dateFormatter: DateFormatter,
    private val determineHomeCafeUseCase: SubscriptionCafeResolver,
    val subscriptionRepository: SubscriptionRepository,
    @Suppress("unused")
    private val cartModel: OrderCartManager,
    private val paymentsModel: PaymentMethodsManager
) {
    /** Posted on the bus once the subscription tiers' content has loaded. */
    class TiersContentLoadedEvent

    /** Set while a deep link waits for the app to finish starting. */
    var isDeepLinkPending = false

    /** What a subscription deep link carried: its promo code, referrer and link id. */
    var promoCode: String? = null
    var ref: String? = null
    var linkId: String? = null
    var fromDeepLink = false

    /**
     * Together with appliedCredit, this decides whether appliedPromoCode is sent to the price
     * calculation (see shouldOmitPromoCode). buildPriceResetRequest and resetIfNeeded set it back
     * to false.
     */
    var promoApplied = false
    /**
     * The promo code a price request may carry. buildTermOptionItems sets it to the selected
     * term's auto-applied code, and loadPricesIfNeeded checks it against the loaded term options'
     * autoAppliedPromoCode values.
     */
    var appliedPromoCode: String? = null
    /**
     * resetIfNeeded compares appliedPromoCode against this; when they differ, the cached prices
     * and promo state are dropped.
     */
    var savedPromoCode: String? = null
    /**
     * A one-shot flag: resetIfNeeded acts on it once and clears it.
     */
    var needsReset = false
    var cancellationOffer: CancellationOffer? = null

    /** The savings the cancellation drawer lists; null until a summary is loaded. */
    var cancellationSummary: CancellationSummary? = null
    var giftCardRules: GiftCardRules? = null
    var homeCafe: Cafe? = null
    var paymentMethods: UserPaymentMethods? = null
    /**
     * When set, this wins over the first program option of the loaded response in
     * selectedProgramOptionId.
     */
    var cachedProgramOptionId: Int? = null
    /**
     * When set, this wins in selectedProgramTermOptionId even for a subscribed customer, whose
     * subscribed term would otherwise be chosen.
     */
    var cachedTermOptionId: Long? = null
    var couponCode: String? = null
    var upsellState: AccountSummaryCardData? = null
    /**
     * Sent with every CalculatePricesTask; refreshForCafe stores its Long id here as a string.
     */
    var selectedCafeId: String? = null
    /**
     * A promo whose promoTermOptionId, promoDiscount and promoTag price one term row in
     * buildTermOptionItems. Its promoCode is compared case-insensitively with appliedPromoCode and
     * with auto-applied codes.
     */
    var appliedCredit: PromoInformation? = null

    /**
     * buildTermOptionItems ignores an auto-applied promo whose code is in this list; this class
     * only reads it.
     */
    val seenPromoCodes = ArrayList<String>()

    /**
     * The source of subtotal, tax and total, and of the discount and tax used for a re-priced auto
     * promo row. Nothing in this class assigns it.
     */
    var priceResponse: CalculatePriceResponse? = null
    /**
     * Set by calculatePrices on success and cleared by resetIfNeeded. It carries the program and
     * its content, so a null here leaves most getters returning null, empty lists or false.
     */
    var calculatePricesResponse: CalculatePrices.Response? = null

    class Constants

    /** The config and the price figures under the names the repository and the price use case read. */
    val globalConfig: GlobalConfigModel
        get() = globalConfigModel

    /** The date formatter, under the name the plan summary reads it by. */
    val dateUtils: DateFormatter
        get() = dateFormatter

    /**
     * These Java-style getters forward to the functions below. All three figures are zero when the
     * payment is deferrable.
     */
    fun getTotal(): BigDecimal = total()

    fun getSubtotal(): BigDecimal = subtotal()

    fun getTaxAmount(): BigDecimal = tax()

    /**
     * Both forward to the selection logic, so cached ids win over the derived defaults.
     */
    fun getDefaultProgramOptionId(): Int? = selectedProgramOptionId()

    fun getDefaultProgramTermOptionId(): Long? = selectedProgramTermOptionId()

    /** The same answers under the names the screens and the cart ask them by. */
    fun hasActiveSubscription(): Boolean =
        customerSubscriptions().hasActiveSubscription(globalConfigModel.defaultSubscriptionProgramId)

    fun getActiveSubscription(): Subscription? = currentSubscription()

    fun getCustomerSubscriptions(): ArrayList<Subscription>? = customerSubscriptions()

    fun getDefaultProgramOption(): ProgramOption? = selectedProgramOption()

    fun getDefaultTermOption(): TermOption? = selectedTermOption()

    fun getHighestProgramOption(): ProgramOption? = highestProgramOption()

    fun getHighestPriceTermOption(): TermOption? = highestPricedTermOption()

    fun getLandingContent(): LandingContent? = landingContent()

    fun getSubscriptionProgram(): SubscriptionProgramDetail? = subscriptionProgram()

    /**
     * The card is found again on every read, so it follows changes to the subscriptions and the
     * login state.
     */
    val upsellCard: CartUpsellCard?
        get() = cartUpsellCard()

    /** Read as properties by the cart, payment and management screens. */
    @get:JvmName("highestProgramOptionValue")
    val highestProgramOption: ProgramOption?
        get() = highestProgramOption()

    /**
     * Each property below recomputes through its function on every read. The JvmName gives each
     * getter its own JVM name. For highestProgramOption, the default name getHighestProgramOption
     * would clash with the function of that name above.
     */
    @get:JvmName("managementContentValue")
    val managementContent: ManagementContent?
        get() = managementContent()

    @get:JvmName("cancellationContentValue")
    val cancellationContent: SubscriptionCancellation?
        get() = cancellationContent()

    @get:JvmName("availableTiersComponentValue")
    val availableTiersComponent: ManagementComponent?
        get() = availableTiersComponent()

    @get:JvmName("bypassPaymentValue")
    val bypassPayment: BypassPayment?
        get() = bypassPayment()

    @get:JvmName("landingComponentsValue")
    val landingComponents: List<LandingComponent>
        get() = landingComponents()

    @get:JvmName("isCancelledButActiveValue")
    val isCancelledButActive: Boolean
        get() = isCancelledButActive()

    @get:JvmName("isPaymentDeferredValue")
    val isPaymentDeferred: Boolean
        get() = isPaymentDeferred()

    @get:JvmName("isSubscriptionFlowActiveValue")
    val isSubscriptionFlowActive: Boolean
        get() = isSubscriptionFlowActive()

    /** The amount an upgrade charges now, as the management payment card shows it ("" without a price). */
    fun getUpsellAmount(): String = moneyFormatter.formatWithDollar(priceResponse?.total)

    /** A deferred payment takes no card, so the payment screens drop the cards they hold. */
    fun shouldClearPaymentCards(): Boolean = isPaymentDeferred()

    /** The tip amounts offered, the config's dollar values; the same for every term [uri]. */
    @Suppress("UNUSED_PARAMETER")
    fun getTipPresets(uri: String): List<BigDecimal> =
        globalConfigModel.tippingData?.dollarValues.orEmpty().map { BigDecimal(it) }

    /** The tip picked by default for a term [uri]: the first preset, null without presets. */
    fun getDefaultTipAmount(uri: String): BigDecimal? = getTipPresets(uri).firstOrNull()

    /**
     * Drops the applied promo code (for [reason]) and loads the prices again; [callback] then gets
     * the price response held and no error.
     */
    @Suppress("UNUSED_PARAMETER")
    fun buildPriceResetRequest(
        reason: FittechRepository.PriceReason,
        callback: (CalculatePriceResponse?, TelnetoException?) -> Unit
    ) {
        // Clearing both promo fields first makes shouldOmitPromoCode true, so the fresh
        // calculation carries no promo code. The callback gets the priceResponse field as it
        // stands and a null error whether the task succeeds or fails, because loadPricesIfNeeded
        // calls back in both cases.
        appliedPromoCode = null
        promoApplied = false
        loadPricesIfNeeded(true) { callback(priceResponse, null) }
    }

    /**
     * Takes the first loaded price whose programOptionId matches; null when no prices are loaded
     * or none match.
     */
    fun findPriceByProgramOptionId(programOptionId: Int?): CalculatePriceResponse? {
        val prices = calculatePricesResponse?.prices
        return prices?.firstOrNull { it.programOptionId == programOptionId }
    }

    /**
     * Produces one row per term option of every program option, in the order the program lists
     * them. It also writes appliedPromoCode when the selected term carries a viable auto-applied
     * promo, so building the list changes what the next price request sends.
     */
    fun buildTermOptionItems(
        onSelect: (Boolean, TermOption, ProgramOption) -> Unit,
    ): ArrayList<ProgramOptionItem> {
        val listItems = ArrayList<ProgramOptionItem>()

        programOptions().forEach { programOption ->

            listItems += programOption.termOptions.map { termOption ->
                val isSelected = programOption.programOptionId == selectedProgramOptionId() &&
                        termOption.programTermOptionId == selectedProgramTermOptionId()

                val autoAppliedPromo = termOption.autoAppliedPromo
                val subscriptionPrice = termOption.subscriptionPrice ?: BigDecimal.ZERO
                var price = BigDecimal.ZERO
                var promoTerms: String? = null
                var viableAutoPromo = false

                // An auto promo counts only when its code is not in seenPromoCodes. Once a promo
                // has been applied, it is viable only if its code differs, ignoring case, from
                // appliedCredit's code. Example: a list price of 9.99 and an auto discount of 2.00
                // give a price of 7.99 with the promo's description as the banner.
                if (autoAppliedPromo != null && !seenPromoCodes.contains(autoAppliedPromo.promoCode)) {
                    viableAutoPromo = if (promoApplied) {
                        autoAppliedPromo.promoCode?.lowercase() != appliedCredit?.promoCode?.lowercase()
                    } else true
                    val autoDiscount = autoAppliedPromo.discountAmount ?: BigDecimal.ZERO
                    price = subscriptionPrice.subtract(autoDiscount)
                    promoTerms = autoAppliedPromo.promoDescription
                    // This is a side effect: only the selected row writes the shared
                    // appliedPromoCode.
                    if (isSelected && viableAutoPromo) {
                        appliedPromoCode = autoAppliedPromo.promoCode
                    }
                }

                // From here, viableAutoPromo holds only for the selected row while a promo is
                // applied and appliedPromoCode differs from that term's autoAppliedPromoCode.
                viableAutoPromo = if (isSelected && promoApplied) {
                    appliedPromoCode != selectedTermOption()?.autoAppliedPromoCode
                } else {
                    false
                }
                // A matching appliedCredit sets the price and banner before the auto promo
                // re-pricing. Example: 12.00 minus a promoDiscount of 3.00 gives 9.00.
                if (appliedCredit != null && appliedCredit?.promoTermOptionId == termOption.programTermOptionId) {
                    price =
                        subscriptionPrice.subtract(appliedCredit?.promoDiscount ?: BigDecimal.ZERO)
                    promoTerms = appliedCredit?.promoTag
                } else if (viableAutoPromo) {
                    // Example: a list price of 10.00, a discount of 3.00 and a tax of 0.50 give a
                    // total of 2.50, so the row shows 7.50.
                    val discount = priceResponse?.discountAmount ?: BigDecimal.ZERO
                    val tax = priceResponse?.tax?.amount ?: BigDecimal.ZERO
                    // subtracting (discount - tax) adds the tax back onto the price
                    val total = discount.subtract(tax)
                    price = subscriptionPrice.subtract(total)
                }

                val termBilling = termOption.descriptors?.planTerms?.termBilling ?: ""
                var promotedPrice: String? = null
                // A promoted price is shown only when it lies strictly between zero and the list
                // price. A row with no promo keeps price at zero, and a discount equal to or above
                // the list price also falls back to the plain price.
                if (price > BigDecimal.ZERO && price < subscriptionPrice) {
                    promotedPrice = termBilling.fillPlaceholders(g_2.S(price))
                }
                // The term's billing text, or "" when it has none, is filled in through
                // fillPlaceholders with g_2.S applied to the list price.
                val unpromotedPrice = termBilling.fillPlaceholders(g_2.S(termOption.subscriptionPrice))

                val priceToUse = promotedPrice ?: unpromotedPrice
                // There is a strike-through only when a promoted price exists; it then shows the
                // list price text.
                val strikePrice = promotedPrice?.let { unpromotedPrice }
                // This uses the same condition as isSelected. It is captured in onClick, so a tap
                // reports whether that row was the selection when the list was built.
                val selectedDefSub = termOption.programTermOptionId == selectedProgramTermOptionId() &&
                        programOption.programOptionId == selectedProgramOptionId()

                ProgramOptionItem(
                    programOptionId = programOption.programOptionId,
                    programTermOptionId = termOption.programTermOptionId,
                    promoBanner = promoTerms,
                    name = termOption.termOptionName ?: "",
                    strikeThroughPrice = strikePrice,
                    price = priceToUse,
                    content = termOption.descriptors?.planTerms?.termCondition,
                    isSelected = selectedDefSub,
                    defaultProgramOption = programOption.defaultProgramOption,
                    onClick = { onSelect(selectedDefSub, termOption, programOption) }
                )
            }
        }

        return listItems
    }

    fun registrationContent(): RegistrationContent? {
        return subscriptionProgram()?.content?.registration
    }

    /**
     * This is the raw renewalDate of the customer's first subscription, unformatted; null without
     * one.
     */
    fun renewalDate(): String? {
        return customerSubscriptions()?.firstOrNull()?.renewalDate
    }

    /**
     * Without a customer id the callback gets false at once and no request is made. Otherwise it
     * gets true when the rewards task delivers non-null rewards.
     */
    fun fetchRewards(callback: (Boolean) -> Unit) {
        if (telnetoAccountManager.accountStore.customerId == null) {
            callback.invoke(false)
            return
        }
        val task = GetRewardsFetchTask()
        task.setCallback(RewardsCallback { rewards -> callback.invoke(rewards != null) })
        task.call()
    }

    /**
     * The order is: the cached id, then the subscribed term for a subscriber, then the selected
     * option's term flagged defaultProgramTermOption, then that option's first term. Example: with
     * no cache, a non-subscriber and terms 7 and 8 where 8 is flagged default, the result is 8.
     */
    fun selectedProgramTermOptionId(): Long? {
        cachedTermOptionId?.let { return it }
        return if (isSubscribed()) subscribedTermOption()?.programTermOptionId
        else (selectedProgramOption()?.termOptions?.firstOrNull { it.defaultProgramTermOption == true }
            ?: selectedProgramOption()?.termOptions?.firstOrNull())?.programTermOptionId
    }

    /**
     * This never looks at the subscribed program option: without a cached id it takes the first
     * option of the loaded program, and null before prices load.
     */
    fun selectedProgramOptionId(): Int? {
        return cachedProgramOptionId ?: calculatePricesResponse?.subscriptionProgram?.programOptions?.firstOrNull()
            ?.programOptionId
    }

    fun subscribedTermOption(): TermOption? {
        return calculatePricesResponse?.subscribedProgramTermOption
    }

    fun subscribedProgramTermOptionId(): Long? {
        return calculatePricesResponse?.subscribedProgramTermOption?.programTermOptionId
    }

    fun currentSubscription(): Subscription? {
        return customerSubscriptions()?.firstOrNull()
    }

    /**
     * This keeps the global subscriptions whose customerId equals the account's customer id after
     * toLongOrNull. It returns null when the global list is null and an empty list when nothing
     * matches.
     */
    fun customerSubscriptions(): ArrayList<Subscription>? {
        val allSubscriptions = Subscriptions.subscriptions
        val ownedSubscriptions = allSubscriptions?.let { subscriptions ->
            ArrayList<Subscription>().apply {
                subscriptions.forEach { subscription ->
                    if (subscription.customerId == telnetoAccountManager.accountStore.customerId?.toLongOrNull()) {
                        add(subscription)
                    }
                }
            }
        }
        return ownedSubscriptions
    }

    /**
     * subtotal, tax and total are zero when the first loaded price says payment is deferrable.
     * Otherwise they read priceResponse, falling back to zero when it or its field is missing.
     */
    fun subtotal() = if (isPaymentDeferrable()) BigDecimal.ZERO else priceResponse?.subtotal ?: BigDecimal.ZERO

    fun tax() = if (isPaymentDeferrable()) BigDecimal.ZERO else priceResponse?.tax?.amount ?: BigDecimal.ZERO

    fun programOptions(): List<ProgramOption> {
        return subscriptionProgram()?.programOptions ?: emptyList()
    }

    /** Makes [cafeId] the cafe the prices are calculated for, recalculates them, then runs [callback]. */
    fun refreshForCafe(cafeId: Long, callback: () -> Any?) {
        selectedCafeId = cafeId.toString()
        loadPricesIfNeeded(true) { callback() }
    }

    /**
     * Cached prices are reused only when a response exists, no recalculation is asked for, and
     * some loaded term's autoAppliedPromoCode equals appliedPromoCode; a null on both sides counts
     * as equal. Example: if appliedPromoCode is "SAVE" and no term carries that code, noPromo is
     * true and prices load again even with shouldReCalculate false.
     */
    fun loadPricesIfNeeded(shouldReCalculate: Boolean, callback: () -> Unit) {
        var noPromo = false

        calculatePricesResponse?.subscriptionProgram?.programOptions?.let { programOptions ->
            val termOptions = mutableListOf<TermOption>()
            programOptions.forEach { programOption ->
                termOptions.addAll(programOption.termOptions)
            }

            noPromo =
                termOptions.none { it.autoAppliedPromoCode == appliedPromoCode }
        }

        if (calculatePricesResponse != null && !shouldReCalculate && !noPromo) {
            callback.invoke()
            return
        }

        // Each call launches in a new IO scope that nothing here keeps or cancels. The selected
        // program option id, or 0 when none is known, is the option priced.
        CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
            calculatePrices(selectedProgramOptionId()?.toLong() ?: 0L, callback)
        }
    }

    /**
     * Gives comma-joined option ids, for example "1,2,3"; "" before prices load.
     */
    fun programOptionIds(): String {
        return programOptions().joinToString(",", transform = { it.programOptionId.toString() })
    }

    fun total() = if (isPaymentDeferrable()) BigDecimal.ZERO else priceResponse?.total ?: BigDecimal.ZERO

    /**
     * All three must hold: the program has bypass-payment content, the customer counts as
     * subscribed, and the current subscription's payment is deferred.
     */
    fun isBypassPaymentVisible(): Boolean {
        return bypassPayment() != null && isSubscribed() &&
                (isPaymentDeferred())
    }

    /**
     * Only the first owned subscription's scope is checked.
     */
    fun isCancelledButActive(): Boolean {
        val scope = currentSubscription()?.scope
        return scope == SubscriptionScope.CANCELLED_BUT_ACTIVE_RESUBSCRIBER
    }

    /**
     * This is true for an active subscription to the default program or an account flagged as a
     * subscriber. A cancelled-but-active first subscription always makes it false.
     */
    fun isSubscribed(): Boolean {
        return (customerSubscriptions().hasActiveSubscription(
            globalConfigModel.defaultSubscriptionProgramId
        ) ||
                telnetoAccountManager.isSubscriber()) && !isCancelledButActive()
    }

    /**
     * This can be true only when the subscribed program option id is 11. It then needs the
     * subscribed term to be the highest-priced term of the highest program option, with no pending
     * upgrade.
     */
    fun isOnHighestPricedTerm(): Boolean {
        return calculatePricesResponse?.subscribedProgramOption?.programOptionId?.let { programOptionId ->
            if (programOptionId == 11) {
                highestPricedTermOption()?.programTermOptionId == subscribedProgramTermOptionId() && !hasPendingUpgrade()
            } else false
        } ?: false
    }

    /**
     * The flag is consumed even when the codes match. When they differ, the cached prices go too,
     * so every content getter returns null until the next load.
     */
    fun resetIfNeeded() {
        if (needsReset) {
            needsReset = false
            if (appliedPromoCode != savedPromoCode) {
                calculatePricesResponse = null
                appliedPromoCode = null
                promoApplied = false
            }
        }
    }

    /**
     * The global subscriptions list is replaced by whatever the change request returns, for every
     * reader of Subscriptions.subscriptions.
     */
    suspend fun updateSubscription(programOptionId: Long?) {
        val subscription = currentSubscription()
        Subscriptions.subscriptions = ApiHelper.simpleRequest {
            subscriptionRepository.changeSubscription(subscription, programOptionId)
        }
    }

    /**
     * The promo code is sent only when promoApplied is set and appliedPromoCode matches
     * appliedCredit's code, ignoring case. Example: "save10" against "SAVE10" is sent, while a
     * null appliedCredit omits any code. The callback runs on success and on error; an error
     * leaves the previous calculatePricesResponse in place.
     */
    fun calculatePrices(programOptionId: Long, callback: () -> Unit) {
        val promoCode = if (shouldOmitPromoCode()) null else appliedPromoCode
        val customerId = subscriptionRepository.telnetoAccountManager.accountStore.customerId
        val uscAttachEnabled = globalConfigModel.isUSCAttachEnabled
        val task = CalculatePricesTask(
            programOptionId.toInt(),
            globalConfigModel.defaultSubscriptionProgramId.toInt(),
            promoCode,
            customerId,
            selectedCafeId,
            uscAttachEnabled
        )
        task.setCallback(
            CalculatePricesCallback(
                { response ->
                    calculatePricesResponse = response
                    callback.invoke()
                },
                {
                    callback.invoke()
                }
            )
        )
        task.call()
    }

    /**
     * This does nothing when prices are already loaded and no recalculation is asked for.
     * Otherwise it suspends until the price load calls back, then replaces the global
     * subscriptions list with a fresh fetch.
     */
    suspend fun refreshPrices(
        dispatchers: AppDispatchers,
        shouldReCalculate: Boolean
    ) {
        withContext(dispatchers.dispatcher) {
            // The prices (with the program's content, which every subscription screen reads; callers
            // clear them before asking), then the subscriptions are loaded again.
            if (calculatePricesResponse == null || shouldReCalculate) {
                // The isActive check avoids resuming a continuation that was cancelled while the
                // task was running.
                suspendCancellableCoroutine { done -> loadPricesIfNeeded(true) { if (done.isActive) done.resume(Unit) } }
                Subscriptions.subscriptions = loadSubscriptions()
            }
        }
    }

    /**
     * The callback runs on success, on error and when no customer id exists, so it cannot tell
     * these apart. The global list changes only on success.
     */
    fun fetchSubscriptions(noCache: Boolean, callback: () -> Unit) {
        val onError: (TelnetoException) -> Unit = { callback.invoke() }
        val userId = subscriptionRepository.telnetoAccountManager.accountStore.customerId
        if (userId != null) {
            val task = SubscriptionsFetchTask(userId, noCache)
            task.setBackgroundTask(true)
            task.setCallback(
                SubscriptionsCallback(
                    { subscriptions ->
                        Subscriptions.subscriptions = subscriptions
                        callback.invoke()
                    },
                    onError
                )
            )
            task.call()
            return
        }
        onError.invoke(TelnetoException())
    }

    /**
     * This returns null when the request yields no response.
     */
    suspend fun loadSubscriptions(): List<Subscription>? {
        val response: Subscriptions? = ApiHelper.simpleRequest {
            subscriptionRepository.fetchSubscriptions()
        }
        return response?.subscriptions
    }

    /**
     * This builds display rows from the first subscription's promotions. A promotion in effect
     * gives a Current row and one that starts later gives a Future row; then one more Future row
     * is added for the first renewal after the last promotion's end date. With no promotions the
     * list is empty.
     */
    fun appliedPromos(): ArrayList<AppliedPromo> {
        val subscription = customerSubscriptions()?.firstOrNull()
        val promos = subscription?.promotions
        val promoList = ArrayList<AppliedPromo>()

        if (!promos.isNullOrEmpty()) {
            val lastPromo = promos.lastOrNull()

            promos.forEach { promo ->
                val startDate = promo?.startDate
                // A promo with both dates is judged by k_2.M on now, start and end. One without a
                // start date counts when k_2.F of its end date with the "yyyy-MM-dd" pattern is
                // after now. One with a start but no end date is never current.
                val isActive = if (promo != null && startDate != null) {
                    val endDate = promo.endDate
                    if (endDate != null) {
                        val start = dateFormatter.toDateTime(startDate)
                        val end = dateFormatter.toDateTime(endDate)
                        val now = DateTime.now()
                        k_2.M(now, start, end)
                    } else false
                } else {
                    val endDate = promo?.endDate
                    endDate != null && k_2.F(endDate, "yyyy-MM-dd")?.isAfterNow == true
                }
                when {
                    isActive && promo != null -> {
                        val promoDate = dateFormatter.getNumericSubscriptionDateWithYear(promo.endDate)
                        val promoAmount: BigDecimal? = promo.subscriptionAmount
                        val amountString = moneyFormatter.formatWithDollar(promoAmount)

                        promoList.add(
                            AppliedPromo(
                                PromotionStatus.Current,
                                StringResource(R.string.applied_promo_current_date, promoDate ?: ""),
                                StringResource(R.string.applied_promo_current_price, promo.promoDescription ?: "", amountString))
                        )
                    }

                    // A promotion that is not current is listed only when k_2.F of its start date
                    // is after now; past ones are dropped.
                    promo != null && startDate != null -> {
                        val isFuture = k_2.F(startDate, "yyyy-MM-dd")?.isAfterNow

                        if (isFuture == true) {
                            val promoStartDate =
                                dateFormatter.getNumericSubscriptionDateWithYear(promo.startDate)
                            val promoEndDate =
                                dateFormatter.getNumericSubscriptionDateWithYear(promo.endDate)
                            val promoAmount: BigDecimal? = promo.subscriptionAmount
                            val amountString = moneyFormatter.formatWithDollar(promoAmount)

                            promoList.add(
                                AppliedPromo(
                                    status = PromotionStatus.Future,
                                    dateText = StringResource(R.string.applied_promo_pending_date, promoStartDate, promoEndDate),
                                    priceText = StringResource(R.string.applied_promo_current_price, promo.promoDescription ?: "", amountString))
                            )
                        }
                    }
                    else -> {}
                }
            }

            // This uses the last promotion in list order, not the one that ends latest, as the
            // cutoff for the renewal row.
            val lastDate = lastPromo?.let { dateFormatter.toDateTime(it.endDate) }
            val futureRenewal = customerSubscriptions()
                ?.firstOrNull()
                ?.renewals
                ?.firstOrNull { renewal ->
                    val renewalDate = dateFormatter.toDateTime(renewal.renewalDate)
                    renewalDate.isAfter(lastDate)
                }

            if (futureRenewal != null) {
                val renewalDate =
                    dateFormatter.getNumericSubscriptionDateWithYear(futureRenewal.renewalDate)
                val price = moneyFormatter.formatWithDollar(futureRenewal.total)

                promoList.add(AppliedPromo(
                    status = PromotionStatus.Future,
                    dateText = StringResource(R.string.applied_promo_future_date, renewalDate ?: ""),
                    priceText = StringResource("$price ${subscribedTermOption()?.subscriptionDuration}")
                ))
            }
        }

        return promoList
    }

    /**
     * Takes the first management component of type availableTiers.
     */
    fun availableTiersComponent(): ManagementComponent? {
        return managementContent()?.components?.firstOrNull { it.type == ComponentType.availableTiers }
    }

    fun bypassPayment(): BypassPayment? {
        return subscriptionProgram()?.content?.bypassPayment
    }

    /**
     * Example: promoApplied true with appliedPromoCode "A" and appliedCredit code "a" gives false,
     * so the code is sent. Any mismatch, or promoApplied false, omits it.
     */
    fun shouldOmitPromoCode(): Boolean {
        return !promoApplied || appliedPromoCode?.lowercase() != appliedCredit?.promoCode?.lowercase()
    }

    fun cancellationContent(): SubscriptionCancellation? {
        return subscriptionProgram()?.content?.cancellation
    }

    /**
     * Null until prices load or when the selected id matches no option.
     */
    fun selectedProgramOption(): ProgramOption? {
        return programOptions().find { it.programOptionId == selectedProgramOptionId() }
    }

    fun selectedTermOption(): TermOption? {
        return selectedProgramOption()?.termOptions?.find { it.programTermOptionId == selectedProgramTermOptionId() }
    }

    /**
     * The priority is the loaded program's default cafe id when it parses as a Long, then the
     * config value, then a fixed fallback.
     */
    fun defaultCafeId(): Long {
        calculatePricesResponse?.subscriptionProgram?.defaults?.cafeId?.toLongOrNull()?.let {
            return it
        }

        return globalConfigModel.subscriptionDefaultCafeId ?: 500000L
    }

    /** The subscribed state, under the name the cart, menu and landing screens ask for it by. */
    fun isSubscriptionFlowActive(): Boolean = isSubscribed()

    /** Whether the customer's stored payment methods hold gift cards and no other kind. */
    fun isGiftCardOnly(): Boolean = paymentsModel.savedPaymentMethods?.let {
        // False when no saved payment methods are known; at least one gift card is needed.
        !it.giftCards.isNullOrEmpty() && it.creditCards.isNullOrEmpty() && it.campusCards.isNullOrEmpty() &&
            it.paypals.isNullOrEmpty() && it.applePays.isNullOrEmpty()
    } ?: false

    /**
     * Unlike isSubscribed, this also counts a cancelled subscription that is still active.
     */
    fun hasSubscription(): Boolean {
        return isSubscribed() || isCancelledButActive()
    }

    /**
     * Looks only at the option with the highest id; a term with no price counts as zero.
     */
    fun highestPricedTermOption(): TermOption? {
        return highestProgramOption()?.termOptions?.maxByOrNull { it.subscriptionPrice ?: BigDecimal.ZERO }
    }

    /**
     * "Highest" means the largest programOptionId, not the price; a null id counts as 0.
     */
    fun highestProgramOption(): ProgramOption? {
        return programOptions().maxByOrNull { it.programOptionId ?: 0 }
    }

    /**
     * There are three cases. A subscriber gets the card matching their active option, subscribed
     * term and scope. A cancelled-but-active or lapsed customer gets the highest option's card for
     * their scope. A logged-out customer, or one with no subscriptions, gets the highest option's
     * first-time card; any other logged-in customer gets none.
     */
    fun cartUpsellCard(): CartUpsellCard? {
        return subscriptionProgram()?.content?.merchandising?.cartUpsellCards?.find { upsellCard ->
            if (telnetoAccountManager.isLoggedIn() &&
                (customerSubscriptions()?.isEmpty() != true)
            ) {
                if (isSubscribed()) {
                    upsellCard.programOptionId == currentSubscription()?.activeProgramOptionId
                            && upsellCard.termOptionId == subscribedProgramTermOptionId()?.toInt() &&
                            upsellCard.scope == currentSubscription()?.scope
                } else {
                    if (isCancelledButActive() ||
                        currentSubscription()?.scope == SubscriptionScope.LAPSED_RESUBSCRIBER
                    ) {
                        upsellCard.programOptionId == highestProgramOption()?.programOptionId &&
                                upsellCard.scope == currentSubscription()?.scope
                    } else {
                        false
                    }
                }
            } else {
                upsellCard.programOptionId == highestProgramOption()?.programOptionId &&
                        upsellCard.scope == SubscriptionScope.FIRST_TIME_SUBSCRIBER
            }
        }
    }

    /**
     * Subscribers do not see the steps and benefits components; others see all components, in
     * order.
     */
    fun landingComponents(): List<LandingComponent> {
        val components = landingContent()?.components
        return components?.mapNotNull { component ->
            if (isSubscribed() && component.type == ComponentType.steps ||
                isSubscribed() && component.type == ComponentType.benefits
            ) {
                null
            } else {
                component
            }
        } ?: listOf()
    }

    fun landingContent(): LandingContent? {
        return subscriptionProgram()?.content?.landing
    }

    fun managementContent(): ManagementContent? {
        return subscriptionProgram()?.content?.management
    }

    /** The current subscription's next payment date as the service gives it ("MM/dd/yyyy"); "" without one. */
    fun nextPaymentDate(): String = currentSubscription()?.nextPaymentDate ?: ""

    /**
     * Formats the next renewal's date; when there is no such renewal, null goes to the formatter.
     */
    fun nextRenewalDate(): String {
        return dateFormatter.getNumericSubscriptionDateWithYear(nextRenewal()?.renewalDate)
    }

    /**
     * Takes the first renewal of the current subscription for which g_2.T on its total returns
     * true.
     */
    fun nextRenewal(): Renewal? {
        val nextRenewal = currentSubscription()?.renewals?.find {
            g_2.T(it.total)
        }
        return nextRenewal
    }

    fun subscriptionProgram(): SubscriptionProgramDetail? {
        return calculatePricesResponse?.subscriptionProgram
    }

    /**
     * Only the first loaded price entry decides this; false before prices load.
     */
    fun isPaymentDeferrable(): Boolean {
        return calculatePricesResponse?.prices?.getOrNull(0)?.paymentChoiceIsDeferrable == true
    }

    fun isPaymentDeferred(): Boolean {
        return currentSubscription()?.paymentChoiceIsDeferred == true
    }

    /** Whether the customer is moving to a higher tier: the cancellation drawer then lists no savings. */
    fun isUpgradeFlow(): Boolean = hasPendingUpgrade()

    /**
     * Example: active term 3 and pending term 5 for a subscriber give true. Equal or lower ids, a
     * missing id, or a customer who is not subscribed give false.
     */
    fun hasPendingUpgrade(): Boolean {
        val active = currentSubscription()?.activeProgramTermOptionId
        val pending = currentSubscription()?.pendingProgramTermOptionId
        return if (active != null && pending != null) {
            (active < pending) && isSubscribed()
        } else false
    }

    /**
     * The confirmation card's call to action: [onResult] gets true when an order is under way (a
     * cart exists), so the order goes on to the menu, and false otherwise.
     */
    fun handleCallToAction(onResult: (Boolean) -> Any?) {
        onResult(cartModel.hasCart)
    }

    /** Ends the customer's subscription to the default program; a refused request throws a TelnetoException. */
    suspend fun unsubscribe(): Unit = ApiHelper.simpleRequest {
        subscriptionRepository.subscriptionService.unsubscribe(
            telnetoAccountManager.accountStore.getBillingId(),
            globalConfigModel.defaultSubscriptionProgramId.toInt()
        )
    }
}
