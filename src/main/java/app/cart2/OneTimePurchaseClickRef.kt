/*
 * Logs the one-time purchase choice from the item-level subscription upsell toggle. It sends no
 * cart event.
 */
package app.cart2

class OneTimePurchaseClickRef(
  private val owner: CartRowsBuilder,
) : Function0<Unit> {
  override fun invoke() {
    handleOneTimePurchaseClick()
  }

  fun handleOneTimePurchaseClick() {
    owner.subscribeAndSaveCartAcquisitionAnalytics.analytics.sendEventWithoutData("Subscription Cart Item-Level Upsell Toggle - One-time Purchase")
  }
}
