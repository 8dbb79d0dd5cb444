/*
 * Mutable holder pairing an optional landing hero with optional promo content.
 */
package com.telneto.bread.common.models

data class SubscriptionPromoContent(
    var heroContent: LandingHero?,
    var promoContent: PromoContent?
)
