package com.telneto.bread.views.mixandmatch

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Builds an effect that, once run, scrolls the pill list to the given index on the outer scope.
fun PillScrollLambda(
    scope: CoroutineScope,
    pillListState: LazyListState,
    pillIndex: Int
): suspend CoroutineScope.() -> Unit = {
    scope.launch {
        // Launched on the outer scope rather than the effect's receiver, so the scroll job is not
        // cancelled along with the effect.
        pillListState.o(pillIndex)
    }
}
