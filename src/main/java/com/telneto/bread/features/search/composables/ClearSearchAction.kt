/*
 * Empties the result list, the typed text and the previously ordered list, but leaves isSearching
 * as it is.
 */
package com.telneto.bread.features.search.composables

import com.telneto.bread.features.search.MenuSearchViewState

class ClearSearchAction(
    private val viewState: MenuSearchViewState
) : () -> Unit {

    override fun invoke() {
        viewState.items.value = listOf()
        viewState.searchText.value = ""
        viewState.previouslyOrdered.value = listOf()
    }

}
