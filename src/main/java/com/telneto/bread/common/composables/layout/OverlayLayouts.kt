package com.telneto.bread.common.composables.layout

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

/**
 * The source form of [OverlayLayout.StackedOverlay]: [baseView] full width, with [overlay] stacked
 * over it only while [visibleState] holds true or [forceVisible] is set.
 */
@Composable
fun OverlayLayout(
    baseView: @Composable () -> Unit,
    overlay: @Composable () -> Unit,
    visibleState: MutableState<*>,
    forceVisible: Boolean = false,
) {
    Box(modifier = Modifier.fillMaxWidth()) {
        baseView()
        if (visibleState.value == true || forceVisible) {
            Box(modifier = Modifier.fillMaxSize()) { overlay() }
        }
    }
}

/** A spinner centred in the space it is given, shown while something loads. */
@Composable
fun ShowLoading() {
    Box(modifier = Modifier.fillMaxSize().wrapContentSize()) {
        CircularProgressIndicator()
    }
}
