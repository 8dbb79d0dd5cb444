/*
 * Animates the list to index totalItemsCount minus one. With seven items, for example, it scrolls
 * to index 6.
 */
package com.telneto.bread.com.telneto.bread.views.accounthub

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.scrollToLastItemTask(mainColumnState: LazyListState) {
        mainColumnState.animateScrollToItem(mainColumnState.layoutInfo.totalItemsCount - 1)
}
