package com.telneto.bread.features.home

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block that calls [ModalBottomSheetState.e] on the learn-more drawer state.
 */
fun LearnMoreDrawerOpener(learnMoreDrawerState: ModalBottomSheetState): suspend CoroutineScope.() -> Unit = {
    learnMoreDrawerState.e()
}
