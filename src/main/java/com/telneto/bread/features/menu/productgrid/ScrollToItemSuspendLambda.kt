/*
 * A suspend function value that passes realIndex.value plus the fixed index to the list state's h;
 * with realIndex 3 and index 2 it passes 5.
 */
package com.telneto.bread.features.menu.productgrid

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class ScrollToItemSuspendLambda(
    private val index: Int,
    private val realIndex: MutableState<Int>,
    private val scrollState: LazyListState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scrollState.h(realIndex.value + index)
    }
}
