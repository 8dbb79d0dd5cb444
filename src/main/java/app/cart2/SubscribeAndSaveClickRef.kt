/*
 * Handles the Subscribe & Save choice on the item-level upsell toggle. It logs an analytics event,
 * then sends the empty-prompt state through the cart event handler.
 */
package app.cart2

import com.telneto.bread.features.cart.CartEmptyPromptState

class SubscribeAndSaveClickRef(
  private val owner: CartRowsBuilder,
) : Function0<Unit> {
  override fun invoke() {
    handleSubscribeAndSaveClick()
  }

  fun handleSubscribeAndSaveClick() {
    owner.subscribeAndSaveCartAcquisitionAnalytics.analytics.sendEventWithoutData("Subscription Cart Item-Level Upsell Toggle - Subscribe & Save")
    owner.onCartEvent(CartEmptyPromptState.Instance)
  }
}
