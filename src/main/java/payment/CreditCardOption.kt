/*
 * A selectable credit card row with a drawable icon, a click action and the underlying card data,
 * which defaults to an empty PaymentCard.
 */
package payment

import androidx.annotation.DrawableRes
import com.telneto.bread.common.models.PaymentCard
import androidx.compose.ui.text.AnnotatedString as PriceText

data class CreditCardOption(
    val label: String,
    val subtext: PriceText,
    val onClick: () -> Unit,
    @param:DrawableRes val resId: Int,
    val isExpired: Boolean = false,
    val paymentCard: PaymentCard = PaymentCard(),
    val isSelected: Boolean
) : PaymentOption {
    override fun toString(): String =
        "CreditCard(label=$label, subtext=$subtext, onClick=$onClick, resId=$resId, isExpired=$isExpired, " +
            "paymentCard=$paymentCard, isSelected=$isSelected)"
}
