/*
 * Holds up to three optional disclaimers and picks one by order type, so screens ask for the
 * current type rather than choosing a field themselves.
 */
package com.telneto.bread.common.models

/**
 * Disclaimers for "recents" and "favorites" per order type.
 */
data class RecentsAndFavoritesDisclaimers(
    val default: RecentsAndFavoritesDisclaimer? = null,
    val delivery: RecentsAndFavoritesDisclaimer? = null,
    val rpu: RecentsAndFavoritesDisclaimer? = null,
) {

    /**
     * RPU and DELIVERY get their own entries; a null type or any other OrderType falls back to
     * default, which may itself be null.
     */
    fun disclaimerForOrderType(type: OrderType?): RecentsAndFavoritesDisclaimer? {
        return when (type) {
            OrderType.RPU -> rpu
            OrderType.DELIVERY -> delivery
            else -> default
        }
    }
}
