/*
 * Holds a fixed list index as a suspend block that jumps the list to that row when launched.
 */
package com.telneto.bread.features.menu.combo

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

class ScrollToItemCoroutine(
    private val listState: LazyListState,
    private val index: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = listState.scrollToItem(this.index)
}
