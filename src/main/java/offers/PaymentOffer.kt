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
    var offerCoupons: ArrayList<Any>? = null
    var items: ArrayList<PaymentCard>? = null
    var tipState: o1_2? = null
    var name: String? = null
    /** The card the payment is being made with; a placed order clears it. */
    var activeCard: PaymentCard? = null
}
