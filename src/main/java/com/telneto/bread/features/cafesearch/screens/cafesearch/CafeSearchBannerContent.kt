package com.telneto.bread.features.cafesearch.screens.cafesearch

/**
 * The banner under the café search header (compiled content of an animated visibility, kind 1): the search
 * promotions; this version's view state carries none.
 */
class CafeSearchBannerContent(private val viewState: CafeSearchViewState, private val kind: Int) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) = SearchPromosSection(searchPromotions = emptyList())
}
