/*
 * Animates a scroll to the position held in a State, rounding it to the nearest whole pixel, so
 * 12.5 becomes 13.
 */
package com.telneto.bread.feature__subscriptions.screens.management

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.State
import kotlin.math.roundToInt

private suspend fun ScrollToPositionEffect(scrollState: ScrollState, scrollToPosition: State<Number>) {
    scrollState.animateScrollTo(
        scrollToPosition.value
            .toFloat()
            .roundToInt()
    )
}
