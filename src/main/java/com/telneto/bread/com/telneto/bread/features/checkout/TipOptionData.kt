package com.telneto.bread.com.telneto.bread.features.checkout

import com.telneto.bread.com.telneto.bread.features.checkout.TipOptionType as CartViewModel

import java.math.BigDecimal

/**
 * A helper class to store tip information
 */
data class TipOptionData(
    val label: String,
    val amount: BigDecimal?,
    val isSelected: Boolean,
    val type: CartViewModel
)
