package com.telneto.bread.views.mixandmatch

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Builds an effect that, once run, scrolls the product list to the given index on the outer scope.
fun ProductScrollLambda(
    scope: CoroutineScope,
    productListState: LazyListState,
    productIndex: Int
): suspend CoroutineScope.() -> Unit = {
    scope.launch {
        // Launched on the outer scope rather than the effect's receiver, so the scroll job is not
        // cancelled along with the effect.
        productListState.o(productIndex)
    }
}
