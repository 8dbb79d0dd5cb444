/*
 * Starts a coroutine in the receiver scope that scrolls the list to its last item, and returns
 * without waiting.
 */
package com.telneto.bread.com.telneto.bread.views.accounthub

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.scrollToLastItemLauncher(mainColumnState: LazyListState) {
    launch { scrollToLastItemTask(mainColumnState) }
}
