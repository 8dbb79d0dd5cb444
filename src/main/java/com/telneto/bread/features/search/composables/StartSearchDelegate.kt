/*
 * Opens search mode when the search bar is tapped.
 */
package com.telneto.bread.features.search.composables

import com.telneto.bread.features.search.MenuSearchViewState

class StartSearchDelegate(
    private val viewState: MenuSearchViewState
) : () -> Unit {
    override fun invoke() {
        val isSearching = viewState.isSearching
        // A tap is reported only while search is already open, so the first tap just opens it.
        if (isSearching.value) {
            viewState.onSearchBarTap()
        }
        isSearching.value = true
    }
}
