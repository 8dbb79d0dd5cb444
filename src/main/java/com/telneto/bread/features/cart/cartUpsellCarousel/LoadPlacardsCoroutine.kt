/*
 * Loads placards for the recommended ids on the IO dispatcher, keeps only the available, unretired
 * and unique ones in the model's placard state, and turns each kept placard into a carousel item
 * state.
 */
package com.telneto.bread.features.cart.cartUpsellCarousel

import app.cart.ui.AddItemState
import com.telneto.bread.common.models.Placard
import com.telneto.bread.fetchtasks.PlacardFromOptSetIdsTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CartUpsellCarouselViewModel.loadPlacards(placardIds: List<Long>):  List<AddItemState> {
    return withContext(Dispatchers.IO) {
        val upsells = PlacardFromOptSetIdsTask(placardIds, "").call()
        // Schedule and stockout data come from the cart summary when it has them, and otherwise
        // from the order repository.
        val scheduleAndStockout = cartSummaryModel.scheduleAndStockout
            ?: orderRepository.scheduleAndStockout
        val filteredBakeryCategories = cartSummaryModel.filterAvailableCategories(
            listOf(upsells),
            scheduleAndStockout, false
        )

        placards.value = filteredBakeryCategories.firstOrNull()?.displayableItems.orEmpty()
        // The de-duplication keeps the first placard for each id, so ids 5, 5, 7 yield two
        // placards.
        val captchaPlacards = placards.value
            .filterIsInstance<Placard>()
            .filter { !it.isRetired }
            .distinctBy { it.placardId }
        placards.value = captchaPlacards
        placards.value.map { placard ->
            toCarouselItem(placard)
        }
    }
}
