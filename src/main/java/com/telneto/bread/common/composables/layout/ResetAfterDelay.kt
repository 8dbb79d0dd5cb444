/*
 * Waits 2000 ms, runs the end callback, then sets the state back to INITIAL and clears didStart.
 */
package com.telneto.bread.common.composables.layout

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import com.telneto.bread.common.composables.layout.ScreenState as CartViewModel2

suspend fun ResetAfterDelay(
    onAnimationEnd: () -> Unit,
    state: MutableState<CartViewModel2>,
    didStart: MutableState<Boolean>,
) {
    delay(2000L)
    onAnimationEnd()
    state.value = CartViewModel2.INITIAL
    didStart.value = false
}
