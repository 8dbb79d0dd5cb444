package com.telneto.bread.features.faraway

import androidx.compose.animation.core.MutableTransitionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Coroutine that moves the drawer's transition state to the data's visibility,
 * waiting briefly before showing it.
 */
class FarAwayVisibilityDelayLambda(
    private val data: FarAwayDrawerData,
    private val transitionState: MutableTransitionState<Boolean>,
) {
    /**
     * Suspends at most 100 ms.
     */
    suspend fun invoke(scope: CoroutineScope) {
        if (data.isVisible) {
            // Only showing waits 100 ms; hiding updates the target immediately.
            delay(100L) // small delay before showing
        }
        transitionState.targetState = data.isVisible
    }
}
