package com.telneto.bread.com.telneto.bread.features.checkout

import androidx.compose.foundation.ScrollState

/** Scrolls to the end of the scrollable content. */
internal suspend fun restoreScroll(scrollState: ScrollState) {
    // The target is read once when the call starts. The animation suspends until it finishes or is
    // cancelled.
    scrollState.animateScrollTo(scrollState.maxValue)
}
