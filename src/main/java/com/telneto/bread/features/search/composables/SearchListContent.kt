/*
 * Supplies lazy-list item content for the menu search screen. SearchSectionItem shows the
 * popular-search suggestions, and SearchListContent renders each result in viewState.items as a
 * product card. Card actions reach MenuSearchViewModel through SearchProductAction and
 * SearchProductCallback, which each take the view model, the item and an integer selector.
 */
package com.telneto.bread.features.search.composables

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import androidx.compose.ui.platform.LocalFocusManager
import com.telneto.bread.common.composables.layout.VerticalSpacer
import com.telneto.bread.common.extensions.clickableWithInteraction
import com.telneto.bread.features.search.MenuSearchViewState
import com.telneto.bread.features.search.MenuSearchViewModel

import app.menu.productcard.ProductCard
import com.telneto.bread.features.menu.productgrid.ProductGridItem as ProductCardItem

@Composable
fun LazyItemScope.SearchSectionItem(
    viewState: MenuSearchViewState,
    viewModel: MenuSearchViewModel,
) {
    // The current focus manager is handed down so that each suggestion's click action receives it.
    SearchSuggestions(viewState, LocalFocusManager.current)
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LazyItemScope.SearchListContent(
    viewState: MenuSearchViewState,
    viewModel: MenuSearchViewModel,
) = Column(modifier = Modifier) {
    // The whole result list is emitted inside one Column, and a VerticalSpacer follows every card,
    // including the last.
    viewState.items.value.forEach { productCardItem ->
        Box(modifier = Modifier.animateItemPlacement()) {
            // Each entry must be a ProductGridItem, because any other type makes this cast throw
            // ClassCastException.
            productCardItem as ProductCardItem
            // A tap on the card opens the product; its add button adds it, its details customize it.
            ProductCard(
                product = productCardItem,
                modifier = Modifier.clickableWithInteraction(onClick = SearchProductAction(viewModel, productCardItem, 0)),
                onClick = { SearchProductAction(viewModel, productCardItem, 0)() },
                onAddClick = SearchProductCallback(viewModel, productCardItem, 0),
                onDetailsClick = SearchProductCallback(viewModel, productCardItem, 1),
            )
        }
        VerticalSpacer()
    }
}
