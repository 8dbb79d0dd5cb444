/*
 * Returns a suspend block that waits animDuration milliseconds and then resets the confetti count
 * state to zero.
 */
package com.telneto.bread.common.animation.confetti

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

val ConfettiCountResetCoroutine = { animDuration: Double, confettiNumber: MutableState<Int> ->
    val block: suspend CoroutineScope.() -> Unit = {
        delay(animDuration.toLong())
        confettiNumber.value = 0
    }
    block
}
