package com.telneto.bread.features.cafesearch.screens.cafesearch

/**
 * Which body the café search shows below its header: the search body while searching, the ask for location when
 * it is off, the cafés found, or the note that none were found.
 */
enum class CafeSearchContentState {
    SEARCH,
    NO_LOCATION_PERMISSION,
    RESULTS,
    NO_RESULTS,
}
