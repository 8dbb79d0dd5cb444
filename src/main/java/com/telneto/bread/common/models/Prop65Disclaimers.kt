/*
 * Picks the disclaimer for an order type: RPU and DELIVERY have their own entries, and any other
 * type, including null, uses default.
 */
package com.telneto.bread.common.models

data class Prop65Disclaimers
@JvmOverloads constructor(
    val default: Prop65Disclaimer? = null,
    val rpu: Prop65Disclaimer? = null,
    val delivery: Prop65Disclaimer? = null,
) {
    // A null rpu or delivery entry is returned as null, not replaced by default.
    fun disclaimerForOrderType(type: OrderType?) = when (type) {
        OrderType.RPU -> rpu
        OrderType.DELIVERY -> delivery
        else -> default
    }
}
