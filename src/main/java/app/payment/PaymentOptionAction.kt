/*
 * Zero-argument callback mapping an index to an owner action: 0 to 4 start adding a payment type,
 * and 5 opens the first gift card.
 */
package app.payment

import analytics2.AnalyticsTracker

import com.telneto.bread.features.payment.PaymentType

class PaymentOptionAction(
    val owner: PaymentMethodSections,
    val index: Int
  ) : () -> Unit {

  override fun invoke() {
    when (index) {
      0 -> owner.onAddClick(PaymentType.CREDIT_CARD)
      1 -> owner.onAddClick(PaymentType.EGIFTCARD)
      2 -> owner.onAddClick(PaymentType.PAYPAL)
      3 -> owner.onAddClick(PaymentType.MILITARY_CARD)
      4 -> owner.onAddClick(PaymentType.CAMPUS_CARD)
      // Throws NoSuchElementException when giftCards() is empty.
      5 -> owner.onCardClick(owner.giftCards().first())
      else -> {
        // Other indexes log an analytics tap only when paymentInfo is set.
        if (owner.paymentInfo == null) return
        AnalyticsTracker.sendEventWithoutData(owner.subscriptionsPaymentAnalytics.analytics, "Gift Card Option Expand Button Tap")
      }
    }
  }
}
