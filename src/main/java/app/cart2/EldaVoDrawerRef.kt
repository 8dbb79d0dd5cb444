/*
 * Passes the chosen pricing-rule offer to the view model's cart event listener as an
 * OpenEldaVoUpsellDrawer event.
 */
package app.cart2

import com.telneto.bread.common.models.CartOffers
import com.telneto.bread.features.cart.OpenEldaVoUpsellDrawer

class EldaVoDrawerRef(private val owner: CartViewModel) : (CartOffers.PricingRuleMappings.Offer) -> Unit {
  override fun invoke(offer: CartOffers.PricingRuleMappings.Offer) {
    owner.cartEventListener(OpenEldaVoUpsellDrawer(offer))
  }
}
