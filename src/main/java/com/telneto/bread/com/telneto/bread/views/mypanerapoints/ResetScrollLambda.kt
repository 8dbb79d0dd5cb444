package com.telneto.bread.com.telneto.bread.views.mypanerapoints

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Scrolls the column and every row back to their first item when [resetKey] is positive. */
fun resetScrollLambda(
    resetKey: Int,
    rowStates: List<LazyListState>,
    columnState: LazyListState
): suspend CoroutineScope.() -> Unit = {
    if (resetKey > 0) {
        // The column and each row get their own call; a resetKey of zero or below leaves every
        // position unchanged.
        launch { LazyListState.o(columnState, 0) }
        for (state in rowStates) {
            launch { LazyListState.o(state, 0) }
        }
    }
}
