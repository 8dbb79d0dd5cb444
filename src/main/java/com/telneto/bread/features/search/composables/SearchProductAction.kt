package com.telneto.bread.features.search.composables

import com.telneto.bread.features.menu.productgrid.ProductGridItem as ProductCardItem
import com.telneto.bread.features.search.MenuSearchViewModel

// `() -> Unit` callback that selects a product card.
internal class SearchProductAction(
    private val viewModel: MenuSearchViewModel,
    private val product: ProductCardItem,
    @Suppress("unused") private val caseIndex: Int,
) : () -> Unit {
    /**
     * The captured product is always what gets selected; nothing supplied at call time is read.
     */
    override fun invoke() {
        // Every caseIndex runs the same action.
        viewModel.onProductClick(product)
    }
}
