package com.telneto.bread.com.telneto.bread.features.checkout

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

/** Keyboard actions that clear or move focus. */
class KeyboardActionHandler(
    private val focusManager: FocusManager,
    private val mode: Int,
) : (KeyboardActionScope) -> Unit {
    // Modes 0 and 1 clear focus; any other mode moves focus on.
    override operator fun invoke(scope: KeyboardActionScope) {
        when (mode) {
            // Mode is fixed at construction, so this handler always performs the same focus
            // action, whatever the scope.
            0,
            1 -> focusManager.clearFocus()
            else -> focusManager.moveFocus(FocusDirection.c)
        }
    }
}
