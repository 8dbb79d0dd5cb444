/*
 * One card's label, price-style subtext and card data. Unlike the sibling options, it does not
 * implement PaymentOption and is used inside GroupedGiftCardOption.cards.
 */
package payment

import com.telneto.bread.common.models.PaymentCard
import androidx.compose.ui.text.AnnotatedString as PriceText

data class CardOption(
    val label: String,
    val subtext: PriceText,
    val paymentCard: PaymentCard = PaymentCard()
) {
    override fun toString(): String = "Card(label=$label, subtext=$subtext, paymentCard=$paymentCard)"
}
