/*
 * Zero-argument callback that, whatever its index, passes its card to the owner's onCardClick.
 */
package app.payment

import com.telneto.bread.common.models.PaymentCard

class PaymentCardAction(
    val owner: PaymentMethodSections,
    val card: PaymentCard,
    val index: Int
  ) : () -> Unit {

  override fun invoke() {
    when (index) {
      0 -> owner.onCardClick(card)
      1 -> owner.onCardClick(card)
      else -> owner.onCardClick(card)
    }
  }
}
