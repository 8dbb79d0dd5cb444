/*
 * A selectable eGift card row with a label, price-style subtext, an icon, a click action and its
 * card.
 */
package payment

import androidx.annotation.DrawableRes
import com.telneto.bread.common.models.PaymentCard
import androidx.compose.ui.text.AnnotatedString as PriceText

data class EgiftCardOption(
    val label: String,
    val subtext: PriceText,
    val onClick: () -> Unit,
    @param:DrawableRes val resId: Int,
    val paymentCard: PaymentCard,
    val isSelected: Boolean
) : PaymentOption {
    override fun toString(): String =
        "EgiftCard(label=$label, subtext=$subtext, onClick=$onClick, resId=$resId, paymentCard=$paymentCard, " +
            "isSelected=$isSelected)"
}
