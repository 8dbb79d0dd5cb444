/*
 * Launches a coroutine on the given scope that calls the list state's o with 0. It does so only
 * while the view state's shouldNotScrollToTop holds false.
 */
package com.telneto.bread.features.menu.productgrid

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import productgrid.ProductGridViewState

class ScrollOnLoadEffect(private val coroutine: CoroutineScope, private val viewState: ProductGridViewState, private val scrollState: LazyListState) {

    class ScrollToTopWhenIdle(private val viewState: ProductGridViewState, private val scrollState: LazyListState) {
        suspend operator fun invoke() {
            // The flag is read when the coroutine runs, not when invoke is called, and only a
            // false value leads to the call.
            if (viewState.shouldNotScrollToTop.value == false) {
                scrollState.o(0)
            }
        }
    }

    operator fun invoke() {
        coroutine.launch {
            ScrollToTopWhenIdle(viewState, scrollState).invoke()
        }
    }
}
