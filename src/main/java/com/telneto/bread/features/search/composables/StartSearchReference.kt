package com.telneto.bread.features.search.composables

import com.telneto.bread.features.search.MenuSearchViewState

class StartSearchReference(
    private val viewState: MenuSearchViewState
) : () -> Unit {
    override fun invoke() {
        val isSearching = viewState.isSearching
        // A tap on the bar is only reported while a search is already open
        if (isSearching.value) {
            viewState.onSearchBarTap()
        }
        // This is set after the check, so the tap that first opens search goes unreported.
        isSearching.value = true
    }
}
