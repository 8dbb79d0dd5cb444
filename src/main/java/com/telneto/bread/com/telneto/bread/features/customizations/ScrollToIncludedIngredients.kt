/*
 * Launches the scroll action in the given scope without suspending, so it can be called from plain
 * callbacks such as click handlers; it returns without waiting for the action to finish.
 */
package com.telneto.bread.com.telneto.bread.features.customizations

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScrollToIncludedIngredients(
    private val coroutine: CoroutineScope,
    private val scrollState: LazyListState,
    private val startIndexOfIncludedIngredientsRow: State<Int>
) {
    operator fun invoke() {
        coroutine.launch {
            ScrollToIncludedIngredientsAction(
                scrollState, startIndexOfIncludedIngredientsRow
            ).invoke()
        }
    }
}
