/*
 * Does the same as the delegate version: it reads searchText, strips line breaks and reports a
 * SearchOnDismissDoneOrEnter event.
 */
package com.telneto.bread.features.search.composables

import com.telneto.bread.features.search.MenuSearchViewState
import com.telneto.bread.features.search.SearchOnDismissDoneOrEnter

class SearchAndCloseReference(
    private val viewState: MenuSearchViewState
) : () -> Unit {
    override fun invoke() {
        // onTextChanged already strips line breaks, so this only matters for values written to
        // searchText directly.
        val search = SearchOnDismissDoneOrEnter(
            text = viewState.searchText.value.replace("\n", "")
        )
        viewState.onEvent(search)
    }
}
