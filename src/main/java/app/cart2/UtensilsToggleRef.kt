/*
 * Applies the utensils switch to the order cart and logs the change. It does nothing when there is
 * no cart.
 */
package app.cart2

import java.util.Collections

internal class UtensilsToggleRef(private val owner: CartOrderController) : (Boolean) -> Unit {
  override fun invoke(enabled: Boolean) {
    // Without a cart, the toggle is ignored and no analytics event is sent.
    if (owner.cartModel.hasCart) {
      owner.cartModel.cutleryEnabled = enabled
      // Marks the cutlery choice as set by the user, whatever value was chosen.
      owner.cartModel.isCutleryOverridden = true
      // The strings are joined without a space. For enabled = true this gives "Utensils optin",
      // with preference "Cutlery Toggleon".
      val event = "Utensils opt" + (if (enabled) "in" else "out")
      val appOrderPreferences = "Cutlery Toggle" + if (enabled) "on" else "off"
      owner.cartAnalytics.analytics.sendEvent(event, Collections.singletonMap("cd.appOrderPreferences", appOrderPreferences))
    }
  }
}
