/*
 * Launches a coroutine on the given scope that reads the view state's active tab index and passes
 * it to h on the subcategory list state.
 */
package com.telneto.bread.features.menu.productgrid

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import productgrid.ProductGridViewState

class ScrollSubcategoryEffect(private val coroutine: CoroutineScope, private val subcategoryListState: LazyListState, private val viewState: ProductGridViewState) {

    class ScrollToSelectedSubcategory(private val subcategoryListState: LazyListState, private val viewState: ProductGridViewState) {

        suspend operator fun invoke() {
            // The index is read when the coroutine runs, so a change made after invoke is picked
            // up.
            val start = viewState.activeTabIndex.value
            subcategoryListState.h(start)
        }
    }

    operator fun invoke() {
        // invoke returns at once, and each call launches its own coroutine.
        coroutine.launch {
            ScrollToSelectedSubcategory(subcategoryListState, viewState).invoke()
        }
    }
}
