package com.telneto.bread.features.home

import androidx.compose.foundation.lazy.LazyListState

// Helper function to trigger scroll with suspend context
suspend fun ScrollToTopEffect(listState: LazyListState) {
    // Jumps without animation and suspends until the jump is applied.
    listState.scrollToItem(0)
}
