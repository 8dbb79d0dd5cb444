/*
 * Builds the mix-and-match product grid for a combo. Each component is fetched concurrently into a
 * category, and components that produce nothing are dropped. The categories are then written into
 * the view model's UI state. Next, the view model preselects the available items taken from
 * initialCartItem, resolving them against the current cafe and stockouts unless fromCartSummary is
 * set. Finally the grid scrolls to the category that holds the ITEM_ID placard. The returned list
 * is read back from UI state, so it reflects any changes made in between.
 */
package com.telneto.bread.views.mixandmatch

import com.adobe.marketing.mobile.internal.util.i_2
import com.telneto.bread.common.models.ComboV2
import com.telneto.bread.features.menu.productgrid.ProductGridCartAction
import com.telneto.bread.features.menu.productgrid.ProductGridCategory
import com.telneto.bread.features.menu.productgrid.ProductGridItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class ComboPlacardsLoader(
    private val combo: ComboV2,
    private val viewModel: MixAndMatchViewModel,
    private val addToCartAction: ProductGridCartAction
) {
    /**
     * Each component's fetch runs as a child async in the caller's scope, so all run concurrently.
     * Returns the categories as they stand once the selections are loaded.
     */
    suspend fun CoroutineScope.load(): List<ProductGridCategory> {
        // Load placards for each component
        val deferred = combo.components.mapIndexed { index, component ->
            async {
                // The index is passed so that a component lacking an id or logical name still gets
                // its own id and key.
                ComponentPlacardFetcher(component, viewModel, index, combo, addToCartAction).fetch()
            }
        }.awaitAll().filterNotNull()
        // awaitAll keeps the order of the deferreds, so category order follows component order
        // whatever order the fetches finish in. Only the categories field is replaced; the rest of
        // the UI state is kept.
        viewModel.uiState.value = viewModel.uiState.value.copy(productCardsState = viewModel.uiState.value.productCardsState.copy(categories = deferred))


        // Load recents and favorites data
        if (!viewModel.fromCartSummary) {
            // A null initialCartItem leaves nothing to preselect.
            val childItems = viewModel.initialCartItem?.let { i_2.S(it) } ?: emptyList()
            val cartItems = with(viewModel.recentsAndFavoritesModel) {
                val cafeId = currentCafeModel.currentCafeId
                val stockouts = schedulesAndQuantityRulesModel.scheduleAndStockout
                // Children that fail to resolve, or whose cart item cannot be built, are dropped
                // by mapNotNull.
                childItems.mapNotNull { child ->
                    menuTransitionHelper.resolveCartItem(cafeId, child, emptyMap(), stockouts, false)
                        ?.let { cartItemAvailabilityResolver.buildCartItem(it, cafeId, stockouts, false) }
                }
            }

            // Out-of-stock or unavailable items are skipped. For each kept item, nutrition is
            // updated before the item is added.
            cartItems.forEach { cartItem ->
                cartItem.availability.let { availability ->
                    if (!availability.isOutOfStockOrIsNotAvailable()) {
                        viewModel.updateNutrition(cartItem)
                        viewModel.addCartItem(cartItem)
                    }
                }
            }
        } else {
            with(viewModel.initialCartItem) {
                // Coming from the cart summary, the items are used as they stand without resolving
                // them again against the cafe, but the same availability filter applies.
                this?.let { i_2.S(it) }?.forEach { cartItem ->
                    cartItem.availability.let { availability ->
                        if (!availability.isOutOfStockOrIsNotAvailable()) {
                            viewModel.updateNutrition(cartItem)
                            viewModel.addCartItem(cartItem)
                        }
                    }
                }
            }
        }



        // Scroll to the relevant category, if it applies
        val itemId = viewModel.comboBundle.getLong("ITEM_ID", 0)
        // The first category holding a ProductGridItem whose placardId equals ITEM_ID is scrolled
        // to. If none matches, no scroll happens.
        viewModel.uiState.value.productCardsState.categories.firstOrNull { it.items.any { item -> item is ProductGridItem && item.placardId == itemId } }?.id?.let { id ->
            viewModel.scrollToCategory(id)
        }
        return viewModel.uiState.value.productCardsState.categories
    }
}
