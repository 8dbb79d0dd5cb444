/*
 * Forwards each text change to onTextChanged, which opens search mode, stores the text and emits
 * SearchOnType.
 */
package com.telneto.bread.features.search.composables

import com.telneto.bread.features.search.MenuSearchViewState

class SearchTextChangeHandler(
    private val viewState: MenuSearchViewState
) : (String) -> Unit {
    override fun invoke(text: String) {
        viewState.onTextChanged(text)
    }
}
