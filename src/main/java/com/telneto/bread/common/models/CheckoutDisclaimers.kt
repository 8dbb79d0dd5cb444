/*
 * Holds optional checkout disclaimers keyed by order type and selects the one that applies.
 */
package com.telneto.bread.common.models

data class CheckoutDisclaimers(
        val default: CheckoutDisclaimer? = null,
        val delivery: CheckoutDisclaimer? = null,
        val rpu: CheckoutDisclaimer? = null
) {
    /**
     * DELIVERY and RPU get their own entries; a null or any other type falls back to default.
     */
    fun disclaimerForOrderType(type: OrderType?): CheckoutDisclaimer? {
        return when (type) {
            OrderType.DELIVERY -> delivery
            OrderType.RPU -> rpu
            else -> default
        }
    }
}
