package app.cart.utils

import com.adobe.marketing.mobile.internal.util.g_2
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.AsyncImageData
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.extensions.fillPlaceholders
import com.telneto.bread.common.models.CafeHoursResponse
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.CartSummary
import com.telneto.bread.common.models.MenuItemType
import com.telneto.bread.common.models.OrderType
import com.telneto.bread.common.models.ProductAvailability
import com.telneto.bread.common.models.Reward
import com.telneto.bread.common.models.RewardType
import com.telneto.bread.common.models.staticLoyaltyCartUriPng
import com.telneto.bread.common.models.isCurbside
import com.telneto.bread.common.models.isDriveThru
import com.telneto.bread.common.models.isRPU
import com.telneto.bread.common.utils.EnforcerProvider
import com.telneto.bread.common.utils.PriceFormatter
import com.telneto.bread.common.utils.StringUtils2
import com.telneto.bread.network.fetchtasks.UpdateCartTask
import com.telneto.bread.network.models.RewardsModel
import com.telneto.bread.network.utils.pointsContent
import com.telneto.bread.order.OrderCartManager
import com.telneto.bread.order.OrderType2
import com.telneto.bread.order.model.FulfillmentType
import com.telneto.bread.order.model.PotentialPointsData
import app.events2.RewardRedeemedEvent
import qg.UpdateCartCallback
import contactinfo.ContactInfoSource
import org.joda.time.DateTime
import java.math.BigDecimal

/**
 * Both conditions must hold, and a missing order type, session or cafe yields false rather than
 * null.
 */
fun OrderCartManager.isCurbsideAvailable(): Boolean =
    orderType?.isCurbside == true &&
            cafeSession?.currentCafe?.hasCurbside() == true

fun OrderCartManager.hasBonusCards(): Boolean {
    val cart = this.cart
    return cart?.items
        ?.count { it.isBonusCard }
        ?.let { it > 0 }
        ?: false
}

fun OrderCartManager.getCartItems2(): List<CartItem> = cart?.items ?: emptyList()

fun OrderCartManager.isGiftCardOnlyCart(): Boolean {
    val cart = this.cart
    // A cart at cafeId 609996 counts as gift-card-only whatever it holds. Otherwise the cart must
    // be non-empty with no non-gift-card item, so an empty or missing cart returns false.
    if (cart?.cafeId == 609996L || (!cart?.items.isNullOrEmpty() && getNonGiftCardItemCount() == 0)) {
        return true
    }
    return false
}

fun OrderCartManager.getNonGiftCardItemCount(): Int =
    cart?.items?.filter { it.type != MenuItemType.GIFT_CARD }?.size ?: 0

fun OrderCartManager.getGiftCardItems(): ArrayList<CartItem> =
    cart?.items?.filterTo(ArrayList()) { it.type == MenuItemType.GIFT_CARD } ?: ArrayList()

fun OrderCartManager.hasNonGiftCardItems(): Boolean =
    !cart?.items.isNullOrEmpty() &&
            getNonGiftCardItemCount() > 0


/**
 * True only when eGift or bonus cards sit alongside at least one item whose type is not GIFT_CARD.
 */
val OrderCartManager.mixedCartItems: Boolean
    get() = eGiftOrBonusCards && hasNonGiftCardItems()

val OrderCartManager?.fulfillmentTime: DateTime?
    get() = getCartSummary(this)?.fulfillmentTime

val OrderCartManager.isSpecialCafe: Boolean
    get() = cart?.cafeId == 609996L

val OrderCartManager.contactPhone: String?
    get() {
        val hasOrderAhead = hasCart && cart?.deliveryInfo != null
        val hasContactNumber = !customer?.contactNumber.isNullOrEmpty()
        // A non-empty profile number always wins, and the delivery phone is used only when that
        // number is missing and the cart has delivery info. The ContactInfoSource fallback applies
        // only on null, so an empty profile number is returned as is.
        return if (hasContactNumber || !hasOrderAhead) {
            customer?.contactNumber ?: ContactInfoSource.customer?.contactNumber
        } else {
            cart?.deliveryInfo?.phone
        }
    }

/**
 * Only ingredient stockouts land here. A product or combo stocked out on a side is in neither this
 * list nor unavailableItems.
 */
val OrderCartManager.outOfStockItems: ArrayList<CartItem?>
    get() = ArrayList(this.getCartItems2().filter {
        ((it.type == MenuItemType.PRODUCT || it.type == MenuItemType.COMBO
                || it.type == MenuItemType.ASSORTMENT)
                && it.availability == ProductAvailability.NOT_AVAILABLE_STOCKEDOUT_INGREDIENT)
    })

val OrderCartManager.unavailableItems: ArrayList<CartItem?>
    get() {

        // Products and combos skip both stocked-out states. Assortments skip only the ingredient
        // one, so an assortment with a stocked-out side is reported here.
        return ArrayList(this.getCartItems2().filter {
            ((it.type == MenuItemType.PRODUCT || it.type == MenuItemType.COMBO)
                    && (it.availability != ProductAvailability.AVAILABLE
                    && it.availability != ProductAvailability.NOT_AVAILABLE_STOCKEDOUT_INGREDIENT
                    && it.availability != ProductAvailability.NOT_AVAILABLE_STOCKEDOUT_SIDE))
                    || ((it.type == MenuItemType.ASSORTMENT)
                    && (it.availability != ProductAvailability.AVAILABLE
                    && it.availability != ProductAvailability.NOT_AVAILABLE_STOCKEDOUT_INGREDIENT))
        })
    }


val OrderCartManager.eGiftOrBonusCards: Boolean
    get() = cart?.items?.any { it.isEGiftCard || it.isBonusCard } == true

/**
 * Determines if the cart consists only of special items like bonus cards or gift cards.
 *
 * @return True if all items in the cart are either bonus cards or gift cards, otherwise false.
 */
fun OrderCartManager.hasBonusOrEGiftCards(): Boolean {
    val cartItems = this.getCartItems2()
    // all() is true on an empty list, so an empty or missing cart passes, unlike
    // eGiftOrBonusCards, which is false when empty.
    return cartItems.all { it.isBonusCard || it.isEGiftCard }
}

/**
 * Retrieves the points earned from the cart summary.
 *
 * @return The points earned as an [Int], or `0` if the cart summary or the points are unavailable.
 */
fun OrderCartManager.getPointsEarned(): Int {
    return getCartSummary(this)?.pointsEarned ?: 0
}

/**
 * Retrieves the cart summary from the provided OrderCartManager instance.
 *
 * @return The cart summary, or `null` if the context or summary is unavailable.
 */
fun getCartSummary(context: OrderCartManager?): CartSummary? {
    return context?.cart?.cartSummary
}

fun getSubTotalBeforeSavings(context: OrderCartManager?): BigDecimal {
    return getCartSummary(context)?.subTotalBeforeSavings ?: BigDecimal.ZERO
}

/**
 * Whether the cart summary marks the order as "asap".
 */
val OrderCartManager?.isAsapOrder: Boolean
    get() = getCartSummary(this)?.isASAP ?: false

fun OrderCartManager.shouldShowCartPrompt(): Boolean {
    // && binds tighter than ||, so any of the four order types returns true alone. Otherwise the
    // cart needs a summary and non-blank special instructions.
    return isDineIn || isRpu || isDriveThru || isDelivery || hasCart && cart!!
        .cartSummary != null && !StringUtils2.isBlank(specialInstructions)
}

/**
 * Generates a formatted string describing savings and loyalty points information.
 *
 * @param prefixMessage A message with placeholders for both the points and the savings amount.
 * @param pointsText    A message with a placeholder for the points only.
 * @param savingsText   A message with a placeholder for the savings amount only.
 * @return A formatted string with savings and points details or null if no data is available.
 */
fun OrderCartManager.buildPointsSavingsMessage(
    prefixMessage: String?, pointsText: String?,
    savingsText: String?
): StringResource? {
    val hasPoints = this.getPointsEarned() > 0
    val hasSavings = g_2.T(getTotalAmountSaved(this))
    if (!hasPoints && !hasSavings) {
        return null
    }

    // The non-breaking space keeps the count and "points" together, and each value is wrapped in
    // ** delimiters.
    val formatPoints = "**${getPointsEarned()}\u00A0points**"
    val formattedSavings = "**${PriceFormatter.formatPrice(getTotalAmountSaved(this))}**"

    // A null template for the chosen branch still gives a StringResource, built from null, not a
    // null result.
    return when {
        hasPoints && hasSavings -> {
            StringResource(prefixMessage?.fillPlaceholders(formatPoints, formattedSavings))
        }
        hasPoints -> {
            StringResource(pointsText?.fillPlaceholders(formatPoints))
        }
        else -> StringResource(savingsText?.fillPlaceholders(formattedSavings))
    }
}


/**
 * Determines the [FulfillmentType] from the cart's order type, the given [type]
 * and the availability of curbside pickup.
 */
fun OrderCartManager.resolveFulfillmentType(type: OrderType2): FulfillmentType {
    // Delivery is checked first. PROFILE maps to CURBSIDE even when curbside is unavailable, while
    // other types fall back to OTHER.
    return when {
        orderType == OrderType.DELIVERY -> FulfillmentType.DELIVERY
        type != OrderType2.PROFILE && !isCurbsideAvailable() -> FulfillmentType.OTHER
        else -> FulfillmentType.CURBSIDE
    }
}


/**
 * Counts the number of occurrences of a specific reward code in the cart's discounts list.
 *
 * @param reward The reward whose discount code is to be matched.
 * @return The count of matching discounts.
 */
fun OrderCartManager.countMatchingDiscounts(reward: Reward): Int =
    cart?.discountsGetter?.count { it.discCode == reward.discCode } ?: 0


/**
 * Returns the round-up donation, if one is available.
 */
fun OrderCartManager.getRoundUpDonation(): CafeHoursResponse.Donation? =
    cart?.donations?.firstOrNull { it.donationType == CafeHoursResponse.Donation.DonationType.ROUNDUP }


/**
 * Returns the promo code of the first special-code discount in the cart.
 *
 * @return The promo code, or `null` if there is none.
 */
fun OrderCartManager?.getSpecialPromoCode(): String? =
    this?.cart?.discountsGetter?.firstOrNull {
        it.type == RewardType.SPECIAL_CODE
    }?.promoCode


fun OrderCartManager?.hasTip(): Boolean =
    (this?.cart?.cartSummary?.tip ?: BigDecimal.ZERO) > BigDecimal.ZERO


fun getTotalAmountSaved(context: OrderCartManager?): BigDecimal? {
    // Unlike getTip and getSubTotalBeforeSavings, this returns null instead of zero when there is
    // no summary.
    return getCartSummary(context)?.totalAmountSaved
}

/**
 * Calculates the total count of self-service items in the cart.
 *
 * @return Total number of self-service items in the cart.
 */
fun OrderCartManager.countSelfServiceItems(): Int {
    return this.getCartItems2().count { cartEvents.findOptSet(it.itemId)?.isSelfService == true }
}

fun getTip(context: OrderCartManager?): BigDecimal {
    return getCartSummary(context)?.tip ?: BigDecimal.ZERO
}

/**
 * Updates the cart with the new tip and triggers a callback on completion.
 */
fun OrderCartManager.updateTip(
    tip: BigDecimal?,
    callback: Runnable?
) {
    // Without a cart nothing is posted or sent and the callback never runs.
    val cart = this.cart ?: return
    EnforcerProvider.getInstance().post(RewardRedeemedEvent())
    // The tip is written onto the summary the task sends. With no summary the tip is not set but
    // the update still runs.
    cart.cartSummary?.tip = tip
    UpdateCartTask(cart).apply {
        isBackgroundTask = false
        setCallback(UpdateCartCallback(this@updateTip, callback))
    }.call()
}

fun OrderCartManager?.isContactlessOrder(): Boolean {
    return this?.orderType?.isRPU == true || this?.orderType?.isDriveThru == true || this?.orderType?.isCurbside == true
}

/**
 * Builds a points and savings summary for the cart, if applicable. Returns `null` if the
 * customer is not a valid member or there are neither points nor savings to show.
 *
 * @param title The title for the savings summary.
 * @return A [PotentialPointsData] object or null.
 */
fun OrderCartManager.buildSavingsSummary(title: StringResource): PotentialPointsData? {
    val cart = this
    val isValidMember = cart.customerSession.isLoggedIn()

    val hasPoints = cart.getPointsEarned() > 0
    val hasPaymentSummary = cart.paymentSummary != null
    val hasTotalSaved = getTotalAmountSaved(cart)?.let { g_2.T(it) } == true

    // Non-members get null. Members with no points need both a payment summary and a total saved
    // that passes g_2.T.
    if ((!isValidMember || (!hasPoints && !(hasPaymentSummary && hasTotalSaved)))) {
        return null
    }

    val pointsGoal = buildLoyaltyIcon(cart)
    val iconRewardList = mutableListOf<StringResource>()

    // Breakdown and savings lines are added only when points were earned, so a savings-only
    // summary has an empty list.
    if (cart.getPointsEarned() > 0) {
        val priceFormatter = PriceFormatter()
        val pointsBreakdown =
            cart.cart?.pointsDetail?.breakdown?.map { pointsReason ->
                val reason = pointsReason.reason ?: ""
                // A missing reason or point count becomes an empty string in the line instead of
                // dropping the line.
                val points = pointsReason.points?.toString() ?: ""

                StringResource(R.string.points_reason_code, reason, points)
            } ?: emptyList()

        iconRewardList.addAll(pointsBreakdown)

        (cart.cart?.cartSummary?.savings ?: emptyList()).forEach { savings ->
            if (g_2.T(savings.amount)) {
                val amount = PriceFormatter.formatPrice(savings.amount)
                // Savings without display text fall back to the generic member-discount string.
                val desc = if (savings.savingsDisplay.isNullOrEmpty()) {
                    StringResource(R.string.cart_member_discount, amount)
                } else {
                    StringResource("${savings.savingsDisplay}: $amount")
                }
                iconRewardList.add(desc)
            }
        }
    }
    return PotentialPointsData(
        title,
        pointsGoal,
        iconRewardList.toList()
    )
}

private fun buildLoyaltyIcon(cart: OrderCartManager): AsyncImageData? {
    val pointsPercent = cart.customerSession.isSubscriber()
    val isPlus = RewardsModel.isCyreRixPlus
    val globalConfig = cart.globalConfig

    // The Sip Club icon needs both plus status and Sip Club membership. Sip Club alone falls
    // through to the basic icon.
    val icon = if (isPlus && pointsPercent) {
        globalConfig.pointsContent?.iconSavings?.cyreRixPlusTorsaDex
    } else if (isPlus) {
        globalConfig.pointsContent?.iconSavings?.cyreRixPlus
    } else {
        globalConfig.pointsContent?.iconSavings?.cyreRix
    }

    // With no configured icon the result is null, not an image with an empty source.
    return icon?.let {
        AsyncImageData(
            icon.staticLoyaltyCartUriPng,
            ""
        )
    }
}

/**
 * The helpers above under the names their callers use, taking the cart model as an argument;
 * a missing model reads as an empty cart.
 */
object CartHelper {
    @JvmStatic
    fun getCartItems(cart: OrderCartManager?): List<CartItem> = cart?.getCartItems2() ?: emptyList()

    @JvmStatic
    fun getCartItems2(cart: OrderCartManager?): List<CartItem> = getCartItems(cart)

    @JvmStatic
    fun cartItems(cart: OrderCartManager?): List<CartItem> = getCartItems(cart)

    @JvmStatic
    fun hasItems(cart: OrderCartManager?): Boolean = getCartItems(cart).isNotEmpty()

    @JvmStatic
    fun getItemCount(cart: OrderCartManager?): Int = getCartItems(cart).size

    @JvmStatic
    fun getFulfillmentTime(cart: OrderCartManager?): DateTime? = cart.fulfillmentTime

    @JvmStatic
    fun getFulfillmentDate(cart: OrderCartManager?) = cart.fulfillmentTime?.toLocalDate()

    @JvmStatic
    fun isGiftCardOnlyCart(cart: OrderCartManager?): Boolean = cart?.isGiftCardOnlyCart() == true

    @JvmStatic
    fun isAsapOrder(cart: OrderCartManager?): Boolean = cart.isAsapOrder

    @JvmStatic
    fun isAsap(cart: OrderCartManager?): Boolean = cart.isAsapOrder

    @JvmStatic
    fun hasMixedCartItems(cart: OrderCartManager?): Boolean = cart?.mixedCartItems == true

    @JvmStatic
    fun getCartSummary(cart: OrderCartManager?): CartSummary? = app.cart.utils.getCartSummary(cart)

    @JvmStatic
    fun getSubTotalBeforeSavings(cart: OrderCartManager?): BigDecimal =
        app.cart.utils.getSubTotalBeforeSavings(cart)

    @JvmStatic
    fun getSubtotalBeforeSavings(cart: OrderCartManager?): BigDecimal =
        app.cart.utils.getSubTotalBeforeSavings(cart)

    @JvmStatic
    fun getSubtotal(cart: OrderCartManager?): BigDecimal =
        app.cart.utils.getCartSummary(cart)?.subTotal ?: BigDecimal.ZERO

    @JvmStatic
    fun getTip(cart: OrderCartManager?): BigDecimal = app.cart.utils.getTip(cart)

    @JvmStatic
    fun hasTip(cart: OrderCartManager?): Boolean = cart.hasTip()

    @JvmStatic
    fun updateTip(cart: OrderCartManager, tip: BigDecimal?, callback: Runnable?) = cart.updateTip(tip, callback)

    @JvmStatic
    fun getTotalAmountSaved(cart: OrderCartManager?): BigDecimal? = app.cart.utils.getTotalAmountSaved(cart)

    @JvmStatic
    fun shouldShowCartPrompt(cart: OrderCartManager?): Boolean = cart?.shouldShowCartPrompt() == true

    @JvmStatic
    fun isSpecialCafe(cart: OrderCartManager?): Boolean = cart?.isSpecialCafe == true

    @JvmStatic
    fun isCurbsideAvailable(cart: OrderCartManager?): Boolean = cart?.isCurbsideAvailable() == true

    @JvmStatic
    fun isContactlessOrder(cart: OrderCartManager?): Boolean = cart.isContactlessOrder()

    /** Any of the three pickup methods. */
    @JvmStatic
    fun isPickupOrder(cart: OrderCartManager?): Boolean =
        cart != null && (cart.isRpu || cart.isCurbside || cart.isDriveThru)

    @JvmStatic
    fun hasEGiftOrBonusCards(cart: OrderCartManager?): Boolean = cart?.eGiftOrBonusCards == true

    @JvmStatic
    fun hasOnlyBonusOrEGiftCards(cart: OrderCartManager?): Boolean = cart?.hasBonusOrEGiftCards() == true

    @JvmStatic
    fun hasBonusGiftCard(cart: OrderCartManager?): Boolean = cart?.hasBonusCards() == true

    @JvmStatic
    fun hasEGiftCard(cart: OrderCartManager?): Boolean = getCartItems(cart).any { it.isEGiftCard }

    @JvmStatic
    fun getGiftCardItems(cart: OrderCartManager?): ArrayList<CartItem> = cart?.getGiftCardItems() ?: ArrayList()

    @JvmStatic
    fun countNonGiftCardItems(cart: OrderCartManager?): Int = cart?.getNonGiftCardItemCount() ?: 0

    @JvmStatic
    fun countSelfServiceItems(cart: OrderCartManager?): Int = cart?.countSelfServiceItems() ?: 0

    @JvmStatic
    fun getSelfServeItemCount(cart: OrderCartManager?): Int = countSelfServiceItems(cart)

    @JvmStatic
    fun getOutOfStockItems(cart: OrderCartManager?): ArrayList<CartItem?> = cart?.outOfStockItems ?: ArrayList()

    @JvmStatic
    fun getUnavailableItems(cart: OrderCartManager?): ArrayList<CartItem?> = cart?.unavailableItems ?: ArrayList()

    @JvmStatic
    fun getSpecialPromoCode(cart: OrderCartManager?): String? = cart.getSpecialPromoCode()

    @JvmStatic
    fun specialPromoCode(cart: OrderCartManager?): String? = cart.getSpecialPromoCode()

    /** The reward selected in the cart: its special promo code. */
    @JvmStatic
    fun getCurrentCartData(cart: OrderCartManager?): String? = cart.getSpecialPromoCode()

    @JvmStatic
    fun getRoundUpDonation(cart: OrderCartManager?): CafeHoursResponse.Donation? = cart?.getRoundUpDonation()

    @JvmStatic
    fun getDonation(cart: OrderCartManager?): CafeHoursResponse.Donation? = cart?.getRoundUpDonation()

    /** No round-up donation is offered for this cart. */
    @JvmStatic
    fun isRoundUpUnavailable(cart: OrderCartManager?): Boolean = cart?.getRoundUpDonation() == null

    @JvmStatic
    fun countMatchingDiscounts(cart: OrderCartManager, reward: Reward): Int = cart.countMatchingDiscounts(reward)

    @JvmStatic
    fun getPotentialPoints(cart: OrderCartManager?): Int = cart?.getPointsEarned() ?: 0

    @JvmStatic
    fun getPointsImage(cart: OrderCartManager): AsyncImageData? = buildLoyaltyIcon(cart)

    @JvmStatic
    fun resolveFulfillmentType(cart: OrderCartManager, type: OrderType2): FulfillmentType =
        cart.resolveFulfillmentType(type)

    @JvmStatic
    fun buildPointsSavingsMessage(
        cart: OrderCartManager,
        prefixMessage: String?,
        pointsText: String?,
        savingsText: String?
    ): StringResource? = cart.buildPointsSavingsMessage(prefixMessage, pointsText, savingsText)

    @JvmStatic
    fun getSavingsMessage(
        cart: OrderCartManager,
        prefixMessage: String?,
        pointsText: String?,
        savingsText: String?
    ): StringResource? = cart.buildPointsSavingsMessage(prefixMessage, pointsText, savingsText)

    @JvmStatic
    fun buildSavingsSummary(cart: OrderCartManager, title: StringResource): PotentialPointsData? =
        cart.buildSavingsSummary(title)

    @JvmStatic
    fun toPointsSummary(cart: OrderCartManager, title: StringResource): PotentialPointsData? =
        cart.buildSavingsSummary(title)
}
