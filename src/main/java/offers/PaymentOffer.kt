package offers

import androidx.compose.foundation.text.o1_2
import com.telneto.bread.common.models.PaymentCard

/**
 * The payment the cart is about to make (the cart's current offer): the cards applied with their
 * amounts, the security code typed for them, the coupons and items it covers, the tip chosen and
 * the name on the order. Nothing is set until checkout applies a payment.
 */
class PaymentOffer {
    var paymentCards: ArrayList<PaymentCard>? = null
    var cvv: String? = null
    /** The cards applied, as the tip options read them (what a tip may go on). */
    val offerCoupons: ArrayList<Any>? get() = paymentCards?.let { ArrayList<Any>(it) }
    /** The cards applied, as a tip's update reapplies the order's total over them. */
    val items: ArrayList<PaymentCard>? get() = paymentCards
    var tipState: o1_2? = null
    var name: String? = null
    /** The card the payment is being made with; a placed order clears it. */
    var activeCard: PaymentCard? = null
}
