/*
 * Holds one applied rule for a cart item; every field is nullable.
 */
package com.telneto.bread.common.models

import java.math.BigDecimal

data class CartItemAppliedRules(
    val rule: String?,
    val order: Int?,
    val basePrice: BigDecimal?,
    val adjPrice: BigDecimal?,
    val adjAmount: BigDecimal?,
    val adjType: AdjustmentType?
)
