/*
 * Finds a category's display rule for an order type by mapping the type to a channel code.
 */
@file:JvmName("CategoryDisplayRuleKt")

package com.telneto.bread.common.models.category

import com.telneto.bread.common.models.Category
import com.telneto.bread.common.models.OrderType
import com.telneto.bread.common.utils.OrderTypeChannelMap

fun Category?.getDisplayRule(orderType: OrderType?): CategoryDisplayRule? {
    if (orderType == null) return null
    return this?.let { category ->
        val displayRuleConfig = OrderTypeChannelMap.channelCodes[orderType]
        category.displayRules.find {
            // Picks the first rule that lists that code and whose minimumRuleEngineVersion is
            // exactly 1. Null fields fail the match, and a null category or order type yields
            // null.
            it.eligibility?.orderConfigurations?.contains(displayRuleConfig) == true &&
                it.minimumRuleEngineVersion?.equals(1) == true
        }
    }
}
