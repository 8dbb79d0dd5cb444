/*
 * Pairs a quantity value with a selected flag and an optional CartItemSet.
 */
package com.telneto.bread.features.cart.composables

import com.telneto.bread.common.models.CartItemSet

data class QuantitySelectorData(
    val value: Int,
    val isSelected: Boolean,
    val cartItemSet: CartItemSet?,
)
