/*
 * One pricing rule: its name, order, base and adjusted prices, and adjustment amount and type.
 */
package com.telneto.bread.common.models

import java.math.BigDecimal

data class PricingRule(
        val ruleName: String?,
        val sequence: Int?,
        val basePrice: BigDecimal?,
        val adjPrice: BigDecimal?,
        val adjAmount: BigDecimal?,
        val adjType: AdjustmentType?
)
