package com.telneto.bread.com.telneto.bread.views.accounthub

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

/**
 * Scrolls [listState] to its last item when launched in a coroutine scope; an empty list stays at
 * the top.
 */
class ScrollToLastItemTask(
    private val listState: LazyListState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        listState.scrollToItem((listState.layoutInfo.totalItemsCount - 1).coerceAtLeast(0))
    }
}
