/*
 * Sends the current search text to onEvent as a SearchOnDismissDoneOrEnter event, with line breaks
 * removed.
 */
package com.telneto.bread.features.search.composables

import com.telneto.bread.features.search.MenuSearchViewState
import com.telneto.bread.features.search.SearchOnDismissDoneOrEnter

class SearchAndCloseDelegate(
    private val viewState: MenuSearchViewState
) : () -> Unit {
    override fun invoke() {
        // For example, "bre\nad" is sent as "bread".
        val search = SearchOnDismissDoneOrEnter(
            text = viewState.searchText.value.replace("\n", "")
        )
        viewState.onEvent(search)
    }
}
