/*
 * Order cart model that keeps a single cafe entry, the line items, a summary, service charges and
 * rewards, and derives values from them. Order type, fulfillment time, priority and savings are
 * read and written through cartSummary, so each of those does nothing (or reads null or empty)
 * until a summary is set. Table number and cafe id come from the first entry of the cafe list.
 * Fees are looked up by type in serviceCharges, and total discounts are summed from the rewards.
 */
package com.telneto.bread.common.models

import com.telneto.bread.common.models.cart.CartSavings
import com.telneto.bread.common.models.discounts.ApplicableDiscount
import com.telneto.bread.network.utils.SubtotalSavingsArrayEnabler
import org.joda.time.DateTime
import java.math.BigDecimal

@Suppress(
    "AutoBoxing"
)
/**
 * The subtotalWithSavings default is read from a new SubtotalSavingsArrayEnabler each time a Cart
 * is built without that argument.
 */
data class Cart(
    private var cafes: MutableList<CartCafe>? = null,
    val cartId: String? = null,
    val cartExceptionString: String? = null,
    var cartSummary: CartSummary? = null,
    var customer: Customer? = null,
    var deliveryInfo: DeliveryInfo? = null,
    private val discounts: List<Reward> = emptyList(),
    var items: List<CartItem> = emptyList(),
    var upsell: Upsell? = null,
    var serviceFeeSupported: Boolean? = false,
    val serviceCharges: List<ServiceCharge> = emptyList(),
    val cartStatus: CartStatus = CartStatus.UNKNOWN,
    val donations: List<CafeHoursResponse.Donation> = emptyList(),
    val subtotalWithSavings: Boolean = SubtotalSavingsArrayEnabler().isEnabled,
    var futureMenuEnabled: Boolean = true,
    var applicableDiscounts: MutableList<ApplicableDiscount>? = null,
    val pointsDetail: PointsDetail? = null
) : ErrorResponse() {

    data class ServiceCharge(
        val type: ServiceChargeType?,
        val amount: BigDecimal = BigDecimal.ZERO,
        val feeCodeSummary: String?,
        val feeSummary: String?,
        var feeDescription: String? = "",
        val pricingRules: List<PricingRule>? = emptyList(),
        val totalPriceBeforeSavings: BigDecimal? = BigDecimal.ZERO,
        val totalPriceAfterSavings: BigDecimal? = BigDecimal.ZERO,
        val displayLocation: DisplayLocation? = null,
    ) {

        /**
         * A charge whose type is null counts as neither delivery nor service fee.
         */
        fun isDelivery(): Boolean {
            return type == ServiceChargeType.DELIVERY
        }

        fun isServiceFee(): Boolean {
            return type == ServiceChargeType.SERVICEFEE
        }

    }

    enum class ServiceChargeType {
        DELIVERY,
        SERVICEFEE
    }

    enum class CartStatus {
        UNKNOWN,
        CREATED,
        UPDATED,
        IN_PROGRESS,
        CHECKEDOUT,
        CHECKEDOUT_PAID,
        EXPIRED,
        ABANDONED,
        SUBMITTED,
        COMPLETED,
    }

    /**
     * Starts a cart with one cafe at table 0 and an RPU summary marked true with a zero amount,
     * then sets the lead time on that same summary object.
     */
    constructor(cafeId: Long, customer: Customer?) : this() {
        this.customer = customer
        cafes = mutableListOf(
            CartCafe(cafeId, 0)
        )
        val cartSummary = CartSummary(
            OrderType.RPU,
            true,
            BigDecimal.ZERO
        )
        this.cartSummary = cartSummary
        cartSummary.setLeadTime(10)
    }

    @Suppress("LongParameterList")
    constructor(
        cafeId: Long,
        orderType: OrderType?,
        isASAP: Boolean,
        tableNumber: Int,
        deliveryInfo: DeliveryInfo?,
        items: List<CartItem>?,
        customer: Customer?
    ) : this() {
        this.deliveryInfo = deliveryInfo
        this.items = items ?: emptyList()
        this.customer = customer
        cafes = mutableListOf(CartCafe(cafeId, tableNumber))
        // This runs after this(), so serviceCharges still holds its empty default and
        // getDeliveryFee gives zero here.
        cartSummary = CartSummary(orderType, isASAP, getDeliveryFee())
    }

    val discountsGetter: List<Reward>
        get() = discounts

    /**
     * Only the first delivery charge counts and any later ones are ignored. With no delivery
     * charge, for example a list holding only a service fee, the result is zero.
     */
    fun getDeliveryFee(): BigDecimal = serviceCharges.firstOrNull { serviceCharge ->
        serviceCharge.isDelivery()
    }?.amount ?: BigDecimal.ZERO

    fun getServiceFee(): BigDecimal = serviceCharges.firstOrNull { serviceCharge ->
        serviceCharge.isServiceFee()
    }?.amount ?: BigDecimal.ZERO

    /**
     * If the cafe list is null or empty, the table number reads as 0.
     */
    val tableNumber: Int get() = cafes?.firstOrNull()?.tableNumber ?: 0

    /**
     * Adds up the reward amounts starting from zero, so rewards of 2.50 and 1.25 give 3.75 and an
     * empty list gives 0.
     */
    fun getTotalDiscounts(): BigDecimal =
        discountsGetter.fold(BigDecimal.valueOf(0)) { total, reward -> total.add(reward.amount) }

    fun isASAP(isASAP: Boolean) {
        // Stores the priority as the ASAP or LATER string. Nothing changes when cartSummary is
        // null.
        cartSummary?.priority = if (isASAP) ASAP else LATER
    }

    fun getItemCount(): Int = items.count()

    val savings: List<CartSavings>
        get() = cartSummary?.getSavings() ?: emptyList()

    var orderType: OrderType?
        get() = cartSummary?.getOrderType()
        set(orderType) {
            cartSummary?.setOrderType(orderType)
        }

    /**
     * items cannot be null, so this is true only when the list has no entries.
     */
    fun isEmpty(): Boolean = items.isNullOrEmpty()

    /**
     * Only the first cafe is read; an empty or null list gives null. Setting a null id clears the
     * cafe list, so cafeId reads null and tableNumber 0; a new id always resets the table number
     * to 0.
     */
    var cafeId: Long?
        get() = cafes?.firstOrNull()?.cafeId
        set(cafeId) {
            cafes = cafeId?.let { mutableListOf(
                CartCafe(it, 0)
            ) }
        }

    /**
     * Enum constants are singletons, so identity comparison works the same as equality here.
     */
    fun isSubmitted(): Boolean = cartStatus === CartStatus.SUBMITTED

    fun resetUpsellPrograms() {
        // Swaps in a new Upsell object instead of changing the current one.
        upsell = Upsell()
    }

    var fulfillmentTime: DateTime?
        get() = cartSummary?.getFulfillmentTime()
        set(fulfillmentTime) {
            cartSummary?.setFulfillmentTime(fulfillmentTime)
        }

    fun setIsContactless(isContactless: Boolean) {
        deliveryInfo?.setIsContactless(isContactless)
    }

    /**
     * The same text goes to both the summary and the delivery info. Whichever of the two is null
     * is skipped.
     */
    fun setSpecialInstructions(specialInstructions: String?) {
        cartSummary?.setSpecialInstructions(specialInstructions)
        deliveryInfo?.setInstructions(specialInstructions)
    }

    enum class DisplayLocation {
        BEFORE_TAX,
        AFTER_TAX
    }

    data class PointsDetail(val total: Int?, val breakdown: List<Reason>?) {
        data class Reason(val campaignId: Int?, val reason: String?, val points: Int?)
    }

    companion object {
        private const val ASAP = "ASAP"
        private const val LATER = "LATER"
    }
}
