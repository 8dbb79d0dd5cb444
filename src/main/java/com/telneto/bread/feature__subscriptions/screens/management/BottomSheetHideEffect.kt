package com.telneto.bread.feature__subscriptions.screens.management

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

/**
 * A suspend function, so it must run inside a coroutine such as an effect.
 */
@OptIn(ExperimentalMaterialApi::class)
private suspend fun BottomSheetHideEffect(bottomSheetState: ModalBottomSheetState) {
    bottomSheetState.e()
}

/** The hide effect as compiled callers build it, to launch on a scope ([continuation] is unused). */
fun BottomSheetHideEffect(bottomSheetState: ModalBottomSheetState, continuation: Any?): suspend CoroutineScope.() -> Unit =
    { BottomSheetHideEffect(bottomSheetState) }
