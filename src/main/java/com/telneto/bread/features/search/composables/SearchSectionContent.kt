package com.telneto.bread.features.search.composables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.telneto.bread.features.search.MenuSearchViewModel
import com.telneto.bread.features.search.MenuSearchViewState

/**
 * Lazy-item content of the menu search list, in compiled form (scope, composer, flags): kind 0 the
 * suggestions section, any other kind the cards of the search results.
 */
class SearchSectionContent(
    private val viewState: MenuSearchViewState,
    private val viewModel: MenuSearchViewModel,
    private val kind: Int,
) : (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        if (kind == 0) {
            scope.SearchSectionItem(viewState, viewModel)
        } else {
            scope.SearchListContent(viewState, viewModel)
        }
    }
}
