/*
 * A search action that carries every filter and the one just toggled, if any.
 */
package com.telneto.bread.features.cafesearch.screens.cafesearch

data class FilterPickupType(
    val filters: List<Filter>,
    val toggledFilter: Filter?
) : CafeSearchAction
