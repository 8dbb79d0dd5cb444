package com.telneto.bread.features.cafesearch.screens.cafesearch

import filter.FilterType
import java.io.Serializable

data class Filter(
    val type: FilterType,
    var selected: Boolean = false
) : Serializable {
    /**
     * Reads selected at call time, so call it after toggle() to log the new state.
     */
    val analyticString: String
    get() = "Cafe Search Filter ${if(selected) { "Enabled" } else { "Disabled" } } - ${type.displayString} Pick-Up"

    fun toggle() {
        selected = !selected
    }

}

/** The pick-up filter under the name the search state, the confirm cafe screen and the chips use. */
typealias SearchFilter = Filter
