/*
 * Product-card callback that ignores its argument and runs a menu-manager action on the product
 * captured at construction.
 */
package com.telneto.bread.features.search.composables

import com.telneto.bread.features.menu.productgrid.ProductGridItem as ProductCardItem
import com.telneto.bread.features.search.MenuSearchViewModel

// `(ProductCardItem) -> Unit` callback; caseIndex picks the menu action run
// for the captured product.
internal class SearchProductCallback(
    private val viewModel: MenuSearchViewModel,
    private val product: ProductCardItem,
    private val caseIndex: Int,
) : (ProductCardItem) -> Unit {
    override fun invoke(it: ProductCardItem) {
        // Indexes pair up four apart, and any value other than 0 to 6, such as 3, 7 or -1,
        // navigates to the combo.
        when (caseIndex) {
            0, 4 -> viewModel.menuManager.addToCart(product)
            1, 5 -> viewModel.menuManager.openCustomize(product, false)
            2, 6 -> viewModel.menuManager.openRedirectCombo(product.redirectCategory)
            else -> viewModel.menuManager.navigateToCombo(product)
        }
    }
}
