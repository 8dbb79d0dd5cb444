/*
 * Takes all its data sources from the injected use case and passes the caller's four callbacks and
 * fulfillment date through unchanged; the date goes to the transitions lookup and the callbacks to
 * the factory.
 */
package com.telneto.bread.features.recentsandfavorites.usecase

import app.cartitem.CartItemStateMapper
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.FavoriteCartItem
import com.telneto.bread.common.models.PastOrder
import com.telneto.bread.order.DynamicPricing
import com.telneto.bread.order.LoadCategoriesCoroutine
import com.telneto.bread.order.usecase.PastOrdersUseCase
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * Loads dynamic pricing and the cafe menu first, then order history, menu transitions and
 * favorites in parallel, and builds the recents and favorites items from them.
 */
class RecentsAndFavoritesLoader(
    private val useCase: RecentsAndFavoritesUseCase,
    private val onAdd: (List<CartItem>) -> Unit,
    private val onPress: (cartItem: CartItem, onClick: CartItemStateMapper.OnClick) -> Unit,
    private val unfavorite: (cartItem: Long) -> Unit,
    private val onFavorite: (cartItem: CartItem) -> Unit,
    private val fulfillmentDate: String?
) {

    /**
     * Inside coroutineScope a failure in any async child cancels the other children and is
     * rethrown from load.
     */
    suspend fun load() = coroutineScope {
        val dynamicPricingJob = async {
            // Pricing is fetched only when no rules are cached yet, and the empty callback ignores
            // its completion.
            if (DynamicPricing.currentRules == null) {
                useCase.dynamicPricingModel.loadRewardsThenPrice {}
            }
        }

        val loadCategoryJob = async {
            val cafeId = useCase.currentCafeModel.currentCafeId
            val cafeMenuRepository = useCase.cafeMenuRepository
            val categories = LoadCategoriesCoroutine(cafeId, cafeMenuRepository)()

            // A null category list does not reload the menu, because null?.isEmpty() == true is
            // false; only an empty list does.
            if (categories?.isEmpty() == true) {
                cafeMenuRepository.loadMenu(useCase.currentCafeModel.currentCafeId, null)
            }
        }

        // The second stage starts only after both pricing and menu work have finished.
        listOf(dynamicPricingJob, loadCategoryJob).awaitAll()

        val orderHistoryJob = async {
            // Cached past orders are reused when non-empty; otherwise they are loaded, with an
            // empty list when none are returned.
            PastOrdersUseCase.lastPastOrders.takeIf { it.isNotEmpty() }
                ?: useCase.orderHistoryUseCase.loadPastOrders()?.pastOrder
                ?: emptyList<PastOrder>()
        }

        val transitionsJob =
            async { useCase.menuModel.findMenuTransitions(useCase.currentCafeModel.currentCafeId, fulfillmentDate) }

        val favoritesJob = async { useCase.fetchFavoritesUseCase.getFavoriteCartItems() }

        // awaitAll over deferreds of mixed types yields a List<Any?>, so the three results are
        // cast back to their types below.
        val (history, transitions, favorites) = listOf(
            orderHistoryJob,
            transitionsJob,
            favoritesJob
        ).awaitAll()

        val response = useCase.factory.loadRecentsAndFavoriteItems(
            history as List<PastOrder>,
            favorites as List<FavoriteCartItem>,
            transitions as Map<String, Long>,
            onAdd,
            onPress,
            unfavorite,
            onFavorite
        )
        // The factory's pair is unpacked into the result in the same order, first then second.
        RecentsAndFavoritesResult(response.first, response.second)
    }
}
