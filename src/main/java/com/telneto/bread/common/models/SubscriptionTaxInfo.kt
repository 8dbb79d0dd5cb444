/*
 * Holds one order line's tax figures. Flags arrive as Int values rather than Booleans, and amounts
 * use BigDecimal for exact decimal arithmetic.
 */
package com.telneto.bread.common.models

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class SubscriptionTaxInfo(
    val amount: BigDecimal,
    val amountType: String,
    val itemNumber: String,
    val orderLineItemId: String,
    val showOnSeparateReceiptFlag: Int,
    val taxabilityIndicator: String,
    val taxBit: Int,
    val fullAmount: BigDecimal,
    val taxBasisCount: Int

)
