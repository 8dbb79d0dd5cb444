package com.telneto.bread.features

import androidx.compose.foundation.ScrollState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.d5_2

@ExperimentalMaterialApi
internal suspend fun ScrollThenHideModal(
    scrollState: ScrollState,
    modalState: d5_2
) {
    // Must run inside a coroutine; m() and c() run in order, one after the other.
    scrollState.m()
    modalState.c()
}
