/*
 * Reports a close once per shown drawer. It fires only after the animation settles at hidden and
 * the drawer was marked shown, then resets both flags so it cannot fire again.
 */
package com.telneto.bread.features.tierstatus

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.MutableState

suspend fun closeTierStatusDrawerEffect(
    transitionState: MutableTransitionState<Boolean>,
    onDrawerClosed: (Boolean) -> Unit,
    dialogHasBeenShown: MutableState<Boolean>,
    isClosedByCta: MutableState<Boolean>
) {
    if (transitionState.isIdle && !transitionState.currentState && dialogHasBeenShown.value) {
        onDrawerClosed(isClosedByCta.value)
        dialogHasBeenShown.value = false
        isClosedByCta.value = false
    }
}
