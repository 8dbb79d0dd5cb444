/*
 * Price helpers for OptSet: originalPrice treats a null set or a null price as zero, and
 * isPriceDiscounted compares that price with the current dynamic-pricing rule.
 */
package com.telneto.bread.common.models

import com.telneto.bread.order.DynamicPricing
import java.math.BigDecimal

val OptSet?.originalPrice: BigDecimal
    get() = this?.price ?: BigDecimal.ZERO

/**
 * Any missing rules, rule or adjusted price gives false. The < uses compareTo, so adjPrice 5.0
 * against price 5.00 counts as not discounted.
 */
fun OptSet.isPriceDiscounted(): Boolean {
    val itemRules = DynamicPricing.currentRules ?: return false
    val ruleItem = itemRules.items?.firstOrNull { it.itemId == itemId } ?: return false
    val adjPrice = ruleItem.adjPrice ?: return false
    return adjPrice < originalPrice
}
