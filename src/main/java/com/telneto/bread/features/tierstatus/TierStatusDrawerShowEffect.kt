/*
 * Sets the drawer's animation target from isVisible. When showing, it first waits 100 ms and marks
 * the drawer shown, which the close effect requires before it reports a close.
 */
package com.telneto.bread.features.tierstatus

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun showTierStatusDrawerEffect(
    data: TierStatusDrawerData,
    transitionState: MutableTransitionState<Boolean>,
    dialogHasBeenShown: MutableState<Boolean>
) {
    if (data.isVisible) {
        delay(100)
        dialogHasBeenShown.value = true
    }
    transitionState.targetState = data.isVisible
}
