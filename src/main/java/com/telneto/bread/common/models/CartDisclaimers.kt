/*
 * Selects the cart disclaimer for an order type.
 */
package com.telneto.bread.common.models

data class CartDisclaimers(
    val default: CartDisclaimer? = null,
    val delivery: CartDisclaimer? = null,
    val rpu: CartDisclaimer? = null
) {
    fun disclaimerForOrderType(type: OrderType?): CartDisclaimer? {
        // Any type other than RPU or DELIVERY, null included, falls back to default, which may
        // itself be null.
        return when (type) {
            OrderType.RPU -> rpu
            OrderType.DELIVERY -> delivery
            else -> default
        }
    }
}
