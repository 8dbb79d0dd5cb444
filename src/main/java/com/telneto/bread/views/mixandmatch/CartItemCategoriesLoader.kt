/*
 * Reprices every category in the view model's current product-card state for one cart item. It
 * runs one concurrent pricing job per category and returns the results in the original order.
 */
package com.telneto.bread.views.mixandmatch

import com.telneto.bread.common.models.CartItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.async
import kotlinx.coroutines.Dispatchers
import com.telneto.bread.features.menu.productgrid.ProductGridCategory

class CartItemCategoriesLoader(
    private val viewModel: MixAndMatchViewModel,
    private val cartItem: CartItem
) {
    suspend fun load(scope: CoroutineScope): List<ProductGridCategory> {
        val categories = viewModel.uiState.value.productCardsState.categories
        val deferredCategories = categories.map { category ->
            scope.async(Dispatchers.Default) {
                CategoryItemPricing(category, viewModel, cartItem).load()
            }
        }
        // awaitAll keeps the list order, and one failing job fails the whole load.
        return deferredCategories.awaitAll()
    }
}
