/*
 * Data class holding one pricing rule's identifiers, quantity limits, adjusted price and offer
 * items, and acting as CartOffers.UIdata through four mutable header strings.
 */
package com.telneto.bread.common.models

import java.math.BigDecimal

/**
 * Every constructor value is nullable except nodeUIOffers. nodeUIOffers starts as an empty
 * ArrayList when omitted and, like the header strings, can be reassigned later.
 */
data class EligibleOffer(   val ruleId: Int?,
                            val ruleName: String?,
                            val ruleCode: String?,
                            val actionCode: String?,
                            val savingsCode: String?,
                            val cartAvailableQty: Int?,
                            val maxQty: Int?,
                            val adjPrice: BigDecimal?,
                            val items: List<OfferItem>?,
                            override var headerQualifyPlural: String?,
                            override var headerQualifySingular: String?,
                            override var headerSelectedPlural: String?,
                            override var headerSelectedSingular: String?,
                            var nodeUIOffers: List<CartOffers.PricingRuleMappings.Offer> = ArrayList(),) : CartOffers.UIdata
