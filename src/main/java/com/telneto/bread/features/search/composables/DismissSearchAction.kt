/*
 * Closes the search by resetting the same state as clearing, also ending search mode, then drops
 * focus.
 */
package com.telneto.bread.features.search.composables

import androidx.compose.ui.focus.FocusManager
import com.telneto.bread.features.search.MenuSearchViewState

class DismissSearchAction(
    private val viewState: MenuSearchViewState,
    private val focusManager: FocusManager
) : () -> Unit {

    override fun invoke() {
        // Unlike clearing, this turns search mode itself off.
        viewState.isSearching.value = false
        viewState.items.value = listOf()
        viewState.searchText.value = ""
        viewState.previouslyOrdered.value = listOf()
        focusManager.clearFocus()
    }
}
