package com.telneto.bread.features.cafesearch.screens.cafesearch

import com.telneto.bread.features.cafesearch.screens.cafesearch.composables.filterBar

/** The café search header's content (compiled): the pickup-type filters of [viewState]. */
class CafeSearchHeaderContent(private val viewState: CafeSearchViewState) : (Any?, Any?) -> Unit {
    override fun invoke(composer: Any?, changed: Any?) = filterBar(viewState)
}
