/*
 * Cart event carrying one pricing-rule offer from CartOffers.
 */
package com.telneto.bread.features.cart

import com.telneto.bread.common.models.CartOffers

data class OpenEldaVoUpsellDrawer(val cartOffer: CartOffers.PricingRuleMappings.Offer): CartEvent
