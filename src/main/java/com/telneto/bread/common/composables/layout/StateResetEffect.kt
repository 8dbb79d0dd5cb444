package com.telneto.bread.common.composables.layout

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.telneto.bread.common.composables.layout.ScreenState as CartViewModel2

// An error resets the state at once; a started success resets after a delay in [scope].
suspend fun StateResetEffect(
    state: MutableState<CartViewModel2>,
    didStart: MutableState<Boolean>,
    scope: CoroutineScope,
    onAnimationEnd: () -> Unit
) {
    // An error clears at once, while a success that was never started is left in place until
    // didStart becomes true.
    when (state.value) {
        CartViewModel2.ERROR -> {
            state.value = CartViewModel2.INITIAL
            didStart.value = false
        }
        CartViewModel2.SUCCESS -> {
            // The launched job outlives this call, so the delayed reset still runs after this
            // function returns.
            if (didStart.value) {
                scope.launch { ResetAfterDelay(onAnimationEnd, state, didStart) }
            }
        }
        else -> Unit
    }
}
