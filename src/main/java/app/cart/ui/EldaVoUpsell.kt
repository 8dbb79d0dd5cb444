package app.cart.ui

import app.cart2.EldaVoDrawerRef
import com.telneto.bread.common.models.CartOffers

/**
 * id defaults to eldaVo_upsell, so instances share it unless one is passed.
 */
data class EldaVoUpsell(
    val offers: ArrayList<CartOffers.PricingRuleMappings.Offer>,
    val headerTitle: String,
    val id: String = "eldaVo_upsell",
    val onClick: EldaVoDrawerRef,
    val hasQualifiedOffers: Boolean,
) : CartRow
