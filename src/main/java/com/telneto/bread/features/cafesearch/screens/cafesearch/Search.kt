/*
 * Action sent by searchAndClose, with cafeId holding the search text minus newlines.
 */
package com.telneto.bread.features.cafesearch.screens.cafesearch

data class Search(val cafeId: String) : CafeSearchAction
