/*
 * Reads the start index from its state when invoked, not when constructed, so the value passed to
 * h is the latest one.
 */
package com.telneto.bread.com.telneto.bread.features.customizations

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State

class ScrollToIncludedIngredientsAction(
    private val scrollState: LazyListState,
    private val startIndexOfIncludedIngredientsRow: State<Int>
) {
    suspend operator fun invoke() {
        scrollState.h(startIndexOfIncludedIngredientsRow.value)
    }
}
