package com.telneto.bread.features.search.composables

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.telneto.bread.common.composables.layout.Spacers
import com.telneto.bread.common.extensions.clickableWithInteraction
import com.telneto.bread.features.search.MenuSearchViewState
import com.telneto.bread.features.search.MenuSearchViewModel

import app.menu.productcard.ProductCard
import sections.MenuSearchSection

/**
 * Wraps the section so it can be emitted from a lazy list item.
 */
@Composable
fun LazyItemScope.SearchSectionItem(
    viewState: MenuSearchViewState,
    viewModel: MenuSearchViewModel,
) {
    MenuSearchSection(viewState, viewModel)
}

/**
 * All cards sit in one Column inside a single lazy item, so they are composed together rather than
 * lazily one by one.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LazyItemScope.SearchListContent(
    viewState: MenuSearchViewState,
    viewModel: MenuSearchViewModel,
) = Column(modifier = Modifier) {
    viewState.items.value.forEach { productCardItem ->
        Box(modifier = Modifier.animateItemPlacement()) {
            ProductCard(
                productCardItem = productCardItem,
                modifier = Modifier.clickableWithInteraction(
                    onClick = SearchProductAction(viewModel, productCardItem, 0)
                ),
                onFavoriteClick = SearchProductCallback(viewModel, productCardItem, 0),
                onAddItemClick = SearchProductCallback(viewModel, productCardItem, 1),
                onRemoveAllBenefitItemClicked = SearchProductCallback(viewModel, productCardItem, 2),
                onChooseCouponClick = SearchProductCallback(viewModel, productCardItem, 3),
            )
        }
        // A spacer follows every card, the last one included.
        Spacers.Spacer()
    }
}
