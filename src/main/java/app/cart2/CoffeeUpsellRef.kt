/*
 * Handles the coffee upsell's add action. It logs an analytics event, caches the upsell's program
 * option id, and asks the identity library to decorate the subscriptions registration URL.
 */
package app.cart2

import com.adobe.marketing.mobile.Identity
import com.telneto.bread.feature__subscriptions.screens.management.cancellation.confirmation.TaggedCallback
import com.telneto.bread.feature__subscriptions.screens.registration.webview.SubscriptionsWebActivity

internal class CoffeeUpsellRef(private val owner: CartViewModel) : Function0<Unit> {
  override fun invoke() {
    subscribe()
  }

  fun subscribe() {
    owner.customerModel.analytics.sendEventWithoutData("Coffee Upsell Add to Order")
    // This is null when there is no upsell card, and any earlier cached id is overwritten either
    // way.
    owner.subscriptionsModel.cachedProgramOptionId =
      owner.subscriptionsModel.upsellCard?.programOptionId
    // The decorated URL is passed to a TaggedCallback bound to the owner.
    Identity.appendVisitorInfoForURL(SubscriptionsWebActivity.Companion.buildDefaultRegistrationUrl(false), TaggedCallback(owner, 20))
  }
}
