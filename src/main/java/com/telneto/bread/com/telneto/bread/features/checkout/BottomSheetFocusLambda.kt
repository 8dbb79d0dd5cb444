/*
 * Clears the focus manager's focus whenever the sheet state's b() value equals Hidden; any other
 * value leaves focus untouched.
 */
package com.telneto.bread.com.telneto.bread.features.checkout

import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.focus.FocusManager

fun BottomSheetFocusLambda(
    bottomSheetState: ModalBottomSheetState, focusManager: FocusManager
) {
    if (bottomSheetState.b() == ModalBottomSheetValue.Hidden) {
        focusManager.clearFocus()
    }
}
