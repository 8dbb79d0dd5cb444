/*
 * Launches DismissSequence in a new child coroutine of the receiver scope; the call returns at
 * once, and cancelling the scope stops the sequence.
 */
package com.telneto.bread.common.composables.layout.modals

import androidx.compose.animation.core.MutableTransitionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.DismissLauncher(visibleState: MutableTransitionState<Boolean>, animationDuration: Long, close: () -> Unit) {
    launch {
        DismissSequence(visibleState, animationDuration, close)
    }
}
