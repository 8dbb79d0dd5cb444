/*
 * Handles a keyboard dismiss by dropping focus and then calling trackKeyBoardDismissOrEnter, which
 * does nothing unless the view state supplies one.
 */
package com.telneto.bread.features.search.composables

import androidx.compose.ui.focus.FocusManager
import com.telneto.bread.features.search.MenuSearchViewState

class KeyboardDismissAction(
    private val focusManager: FocusManager,
    private val viewState: MenuSearchViewState
) : () -> Unit {

    override fun invoke() {
        focusManager.clearFocus()
        viewState.trackKeyBoardDismissOrEnter()
    }
}
