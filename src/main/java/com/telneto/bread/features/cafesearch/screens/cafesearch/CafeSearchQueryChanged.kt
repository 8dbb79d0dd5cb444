package com.telneto.bread.features.cafesearch.screens.cafesearch

/** The search bar's change handler: each typed text goes to [viewState]'s search-as-you-type. */
class CafeSearchQueryChanged(private val viewState: CafeSearchViewState) : (String) -> Unit {
    override fun invoke(text: String) = viewState.searchOnType(text)
}
