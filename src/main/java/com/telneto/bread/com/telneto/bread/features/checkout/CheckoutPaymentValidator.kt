package com.telneto.bread.com.telneto.bread.features.checkout

import app.cart.utils.CartHelper
import com.telneto.bread.common.utils.SharedState
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.order.OrderCartManager
import com.telneto.bread.order.CafeSelectionManager
import java.math.BigDecimal
import java.util.ArrayList
import javax.inject.Inject
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class CheckoutPaymentValidator @Inject constructor(
    val cartModel :             OrderCartManager,
    val globalConfigModel :     GlobalConfigModel,
    val currentCafeModel :      CafeSelectionManager,
    val repo :                  CartRepository
) {
    /** Whether or not this is an order that requires CVV verification.
     * This can still return false even if there is a card in the order -
     * the cvv is only extra-protected in certain situations detailed below.
     */
    fun needsCvvCheck() : Boolean {
        val offer           = cartModel.currentOffer
        val cards           = offer?.paymentCards ?: ArrayList()
        // Only credit cards carrying a positive applied amount count.
        val hasCC           = cards.any { it.isCreditCard && it.amountApplied > BigDecimal.ZERO }
        // && binds tighter than ||: both the cafe feature and the global flag are needed, or any
        // eGift/bonus card alone enforces CVV.
        val cvvEnforced     = currentCafeModel.currentCafe?.hasFeature("cvv-enforced-for-food-orders") == true && globalConfigModel.isCVVEnforcedForFoodOrders
                              || CartHelper.hasEGiftOrBonusCards(cartModel)
        if (hasCC && cvvEnforced) {
            if (SharedState.enabledFlag) {
                val verifiedAt = SharedState.lastUpdateTime
                // A verification older than ten minutes no longer counts.
                val verificationStale = verifiedAt > 0L && verifiedAt < System.currentTimeMillis() - 600000
                                        || SharedState.pendingFlag
                val cvv = cartModel.currentOffer?.cvv
                // A cvv shorter than two characters counts as missing.
                val cvvMissing = cvv == null || cvv.length < 2
                if (!verificationStale && !cvvMissing) {
                    return false
                }
            }
            // Unverified, stale or missing CVV all ask for it again.
            return true
        }
        return false
    }

    /** Whether the order's payment is settled: a card is applied (other than
     * PayPal on a cart with mixed items), or nothing is owed.
     **/
    fun needsPaymentMethod(): Boolean {
        val offer = cartModel.currentOffer
        val cards = offer?.paymentCards ?: ArrayList()
        // PayPal on a mixed cart does not count as usable.
        val hasUsablePayment = (cards.any { card -> card.isPayPal }
                && CartHelper.hasMixedCartItems(cartModel)).not()
        // A total of zero or less needs no card; a 0.00 order returns true with no cards.
        return cards.isNotEmpty() && hasUsablePayment
                || BigDecimal.ZERO >= cartModel.totalPrice
    }

    /** Whether an ASAP curbside order, with Telneto at Night enabled, can be ready
     * (now plus lead time in the cafe's time zone) by its fulfillment time.
     */
    fun isLateNightOrder(): Boolean {
        return if (
            CartHelper.isAsapOrder(cartModel)
            && globalConfigModel.isTelnetoAtNightEnabled
            && cartModel.isCurbside
       ) {
            // Without a fulfillment time the order is never treated as late night.
            val fulfillmentTime = cartModel.fulfillmentTime ?: return false
            // Uses the device zone when no cafe is selected.
            val timezone = currentCafeModel.currentCafe?.cafeTimeZone ?: DateTimeZone.getDefault()
            // True when now plus lead time reaches the fulfillment time; the one-second shift
            // makes an exact tie count. At 22:50 with 15 minutes lead, 23:05 passes 23:00, so
            // true.
            DateTime
                .now(timezone)
                .plusMinutes(cartModel.cart?.cartSummary?.leadTime ?: 0)
                .isAfter(fulfillmentTime.minusSeconds(1))
       } else { false }
    }
}
