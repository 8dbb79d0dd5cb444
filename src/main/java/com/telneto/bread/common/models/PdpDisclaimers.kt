/*
 * Holds product disclaimers for each order type and picks one by type, falling back to the
 * default.
 */
package com.telneto.bread.common.models

data class PdpDisclaimers(
    val default: PdpDisclaimer? = null,
    val delivery: PdpDisclaimer? = null,
    val rpu: PdpDisclaimer? = null
) {
    /**
     * Computed once at construction from the default disclaimer only; null if any link is null.
     */
    val sugarWarning = default?.sugarWarning?.disclaimerText?.markdown
    fun disclaimerForOrderType(type : OrderType?) =
        when (type) {
            OrderType.DELIVERY -> delivery
            OrderType.RPU -> rpu
            else -> default
        }
}
