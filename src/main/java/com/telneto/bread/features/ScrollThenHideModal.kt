/*
 * Calls m() on the scroll state and then c() on the sheet state, in that order, from a suspend
 * context.
 */
package com.telneto.bread.features

import androidx.compose.foundation.ScrollState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@ExperimentalMaterialApi
internal suspend fun ScrollThenHideModal(
    scrollState: ScrollState,
    modalState: ModalBottomSheetState
) {
    scrollState.m()
    modalState.c()
}
