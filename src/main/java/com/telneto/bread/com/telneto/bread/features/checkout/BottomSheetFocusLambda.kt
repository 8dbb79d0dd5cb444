package com.telneto.bread.com.telneto.bread.features.checkout

import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.d5_2
import androidx.compose.ui.focus.FocusManager

fun BottomSheetFocusLambda(
    bottomSheetState: d5_2, focusManager: FocusManager
) {
    // Only the Hidden state clears focus; other sheet states leave focus as is.
    if (bottomSheetState.b() == ModalBottomSheetValue.Hidden) {
        focusManager.clearFocus()
    }
}
