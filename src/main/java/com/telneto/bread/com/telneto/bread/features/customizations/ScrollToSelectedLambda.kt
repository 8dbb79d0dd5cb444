/*
 * Launches two independent coroutines: one calls h on scrollState with selectedIngredientIndex,
 * the other calls h on modifierGroupsListState with the active tab index.
 */
package com.telneto.bread.com.telneto.bread.features.customizations

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ScrollToSelectedLambda(
    private val coroutine: CoroutineScope,
    private val scrollState: LazyListState,
    private val selectedIngredientIndex: Int,
    private val modifierGroupsListState: LazyListState,
    private val viewState: CustomizationsViewState,
) {
    operator fun invoke() {
        coroutine.launch { scrollState.h(selectedIngredientIndex) }
        // The tab index is read when this coroutine runs, not when invoke is called.
        coroutine.launch { modifierGroupsListState.h(viewState.activeTabIndex.value) }
    }
}
