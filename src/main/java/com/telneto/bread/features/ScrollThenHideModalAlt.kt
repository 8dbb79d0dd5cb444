/*
 * Has the same steps as ScrollThenHideModal: m() on the scroll state, then c() on the sheet state.
 */
package com.telneto.bread.features

import androidx.compose.foundation.ScrollState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@ExperimentalMaterialApi
internal suspend fun ScrollThenHideModalAlt(
    scrollState: ScrollState,
    modalState: ModalBottomSheetState
) {
    scrollState.m()
    modalState.c()
}
