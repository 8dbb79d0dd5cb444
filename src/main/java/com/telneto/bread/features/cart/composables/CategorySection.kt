package com.telneto.bread.features.cart.composables

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Scrolls the list to the selected item after a short delay.
internal fun CoroutineScope.CategorySection(listState: LazyListState, selectedIndex: Int) {
    launch {
        // Runs in the receiver scope, so cancelling that scope within 700 ms skips the scroll.
        delay(700L)
        listState.scrollToItem(selectedIndex)
    }
}
