package com.telneto.bread.common.composables.layout.modals

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/**
 * The reward modal's closing effect: once its transition is sent to hidden, it waits out the exit
 * animation ([durationMillis]) and then closes the modal through [onClose].
 */
class RewardModalDismissEffect(
    private val transitionState: MutableTransitionState<Boolean>,
    private val durationMillis: Long,
    private val onClose: CloseModalReference2,
    continuation: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        scope.launch {
            snapshotFlow { transitionState.targetState }.first { !it }
            delay(durationMillis)
            onClose()
        }
        return Unit
    }
}
