/*
 * Each invoke sets the view state's isSearching flag to true and does nothing else.
 */
package com.telneto.bread.features.cafesearch.screens.cafesearch

/** [() -> Unit] -> CafeSearchViewState.startSearch */
class StartSearchAction(
        private val receiver: CafeSearchViewState
) : () -> Unit {

    override fun invoke() {
        receiver.isSearching.value = true
    }
}
