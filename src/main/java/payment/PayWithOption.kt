/*
 * A selectable "pay with" row pairing a card with its label, price-style subtext and icon.
 */
package payment

import androidx.annotation.DrawableRes
import app.payment.PaymentCardAction
import com.telneto.bread.common.models.PaymentCard
import androidx.compose.ui.text.AnnotatedString as PriceText

data class PayWithOption(
    val label: String,
    val subtext: PriceText,
    @param:DrawableRes val resId: Int,
    val onClick: PaymentCardAction,
    val paymentCard: PaymentCard,
    val isSelected: Boolean
) : PaymentOption {
    override fun toString(): String =
        "PayWith(label=$label, subtext=$subtext, resId=$resId, onClick=$onClick, paymentCard=$paymentCard, " +
            "isSelected=$isSelected)"
}
