/*
 * Chooses an allergen disclaimer per order type; RPU and DELIVERY have dedicated entries, while
 * null or other types use default.
 */
package com.telneto.bread.common.models

data class AllergensDisclaimers(
    val default: AllergenDisclaimer? = null,
    val delivery: AllergenDisclaimer? = null,
    val rpu: AllergenDisclaimer? = null,
) {
    fun disclaimerForOrderType(orderType: OrderType?): AllergenDisclaimer? = when (orderType) {
        OrderType.RPU -> rpu
        OrderType.DELIVERY -> delivery
        else -> default
    }
}
