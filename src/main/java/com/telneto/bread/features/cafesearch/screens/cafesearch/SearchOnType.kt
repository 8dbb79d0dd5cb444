package com.telneto.bread.features.cafesearch.screens.cafesearch

/**
 * Action sent by searchOnType with the cleaned text and whether the order type is delivery.
 */
data class SearchOnType(val text: String, val isDeliveryAddress: Boolean) : CafeSearchAction
