/*
 * Runs one of three upsell card actions, chosen by an integer kind. Two kinds send a state event
 * to the mapper's listener. Any other kind caches the upsell's program option id and has the
 * identity library decorate the registration URL.
 */
package app.cart2

import com.adobe.marketing.mobile.Identity
import com.telneto.bread.feature__subscriptions.screens.management.cancellation.confirmation.TaggedCallback
import com.telneto.bread.feature__subscriptions.screens.registration.webview.SubscriptionsWebActivity
import com.telneto.bread.features.cart.CartDismissedState
import com.telneto.bread.features.cart.CartUnsavedState

class UpsellCardClickAction(
  private val kind: Int,
  private val owner: CartSummaryMapper,
) : Function0<Unit> {
  override fun invoke() {
    // Kind 0 sends the dismissed state and 1 the unsaved state. Every other value, such as 2,
    // starts registration.
    when (kind) {
      0 -> owner.cartEventListener(CartDismissedState.Instance)
      1 -> owner.cartEventListener(CartUnsavedState.Instance)
      else -> {
        // Set before the URL call, so the cached id is in place when the callback runs. It becomes
        // null if there is no upsell card.
        owner.subscriptionsModel.cachedProgramOptionId =
          owner.subscriptionsModel.upsellCard?.programOptionId
        Identity.appendVisitorInfoForURL(SubscriptionsWebActivity.Companion.buildDefaultRegistrationUrl(false), TaggedCallback(owner, 19))
      }
    }
  }
}
