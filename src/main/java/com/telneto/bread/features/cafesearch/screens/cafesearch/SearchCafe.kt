/*
 * Holds one café row for the search results: its display texts, the open-until text, its offered
 * fulfillment types and the underlying Cafe, plus a list index and an optional filter disclaimer.
 */
package com.telneto.bread.features.cafesearch.screens.cafesearch

import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.Cafe

data class SearchCafe(
    val cafeMessage: String = "",
    val name: String,
    val address: String,
    val openUntil: StringResource?,
    val fulfillmentTypes: List<FulfillmentType>,
    val cafe: Cafe,
    val index: Int = 0,
    val filterDisclaimer: StringResource? = null
)
