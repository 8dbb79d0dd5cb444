/*
 * Holds one tax entry whose description, BigDecimal amount and taxBit may each be null.
 */
package com.telneto.bread.common.models

import java.math.BigDecimal

data class Taxes(
    val description: String?,
    val amount: BigDecimal?,
    val taxBit: Int?
)
