/*
 * Stockout flags and stocked-out option set ids for a placard.
 */
package com.telneto.bread.common.models

class PlacardMapItem {
    /**
     * The getter never returns null and substitutes an empty list.
     */
    val stockedOutOptSetIds: List<Long>? = emptyList()
        get() = field ?: listOf()
    var isProductStockout = false
        private set
    var hasStockoutComponent = false
        private set
}
