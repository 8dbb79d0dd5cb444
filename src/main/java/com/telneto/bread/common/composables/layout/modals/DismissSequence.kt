/*
 * Shows, holds, hides, then closes; with a 300 ms animation, visible at 2000 ms, hidden at 2600
 * ms, close runs at 3000 ms.
 */
package com.telneto.bread.common.composables.layout.modals

import androidx.compose.animation.core.MutableTransitionState
import kotlinx.coroutines.delay

suspend fun DismissSequence(visibleState: MutableTransitionState<Boolean>, animationDuration: Long, close: () -> Unit) {
    delay(2000L)
    visibleState.targetState = true

    delay(animationDuration * 2)
    visibleState.targetState = false

    delay(animationDuration + 100)
    close()
}
