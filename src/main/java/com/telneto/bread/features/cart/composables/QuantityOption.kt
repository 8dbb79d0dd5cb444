package com.telneto.bread.features.cart.composables

/**
 * One choice of the quantity selector: the number shown and whether it is the current quantity.
 */
data class QuantityOption(
    val value: Int,
    val isSelected: Boolean,
)
