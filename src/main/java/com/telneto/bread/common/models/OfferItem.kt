/*
 * Bundles one item's original and adjusted prices with the dynamic pricing subscription, rules and
 * offer behind them.
 */
package com.telneto.bread.common.models

import java.math.BigDecimal

/**
 * All ten properties are nullable with no defaults; only placard is var, so it can be replaced
 * after construction.
 */
data class OfferItem (
    val plcId: Long?,
    val itemId: Long?,
    val logicalName: String?,
    val originalPrice: BigDecimal?,
    val adjPrice: BigDecimal?,
    var placard: Placard?,
    val subscriptionRedemptionPrice: Long?,
    val subscription: DynamicPricingRules.Subscription?,
    val rulesApplied: List<DynamicPricingRules.RulesApplied>?,
    val offer: DynamicPricingRules.AdjustedPriceOffer?
)
