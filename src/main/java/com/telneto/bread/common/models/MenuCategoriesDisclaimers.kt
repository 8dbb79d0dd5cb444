/*
 * Holds disclaimers per order type, with a default fallback.
 */
package com.telneto.bread.common.models

data class MenuCategoriesDisclaimers(
    val default: PdpDisclaimer? = null,
    val delivery: PdpDisclaimer? = null,
    val rpu: PdpDisclaimer? = null,
) {
    /**
     * A null type, or any type other than RPU and DELIVERY, yields default, which may itself be
     * null.
     */
    fun disclaimerForOrderType(type: OrderType?): PdpDisclaimer? {
        return when (type) {
            OrderType.RPU -> rpu
            OrderType.DELIVERY -> delivery
            else -> default
        }
    }
}
