package com.telneto.bread.features.cafesearch.screens.cafesearch.composables

import androidx.compose.runtime.Composer
import com.telneto.bread.features.cafesearch.screens.cafesearch.CafeSearchViewState
import recompose.ChangedFlags

/**
 * Restart lambda that recomposes one of the cafe search composables from the view state; [variant] selects which.
 */
class CafeSearchViewStateLambda(viewState: CafeSearchViewState, changed: Int, variant: Int) : Function2<Any?, Any?, Any> {

    /**
     * 0 calls the search bar, 1 the no-location/no-result state, 2 the filter bar, and any other
     * value calls CafeSearchScreen.
     */
    @JvmField
    val variant: Int = variant

    @JvmField
    val viewState: CafeSearchViewState = viewState

    /**
     * p2 is ignored. Each branch renders from the stored viewState; the constructor's changed value
     * is not kept.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        val variant = this.variant
        val composer = p1 as Composer
        when (variant) {
            0 -> {
                val viewState = this.viewState
                com.adobe.marketing.mobile.internal.util.CafeSearchBar(viewState)
                return Unit
            }
            1 -> {
                val viewState = this.viewState
                com.telneto.bread.features.cafesearch.screens.cafesearch.LocationEmptyState(viewState.hasLocationPermissions, viewState.searchText.value)
                return Unit
            }
            2 -> {
                val viewState = this.viewState
                filterBar(viewState)
                return Unit
            }
            else -> {
                val viewState = this.viewState
                CafeSearchScreen(viewState)
                return Unit
            }
        }
    }
}
