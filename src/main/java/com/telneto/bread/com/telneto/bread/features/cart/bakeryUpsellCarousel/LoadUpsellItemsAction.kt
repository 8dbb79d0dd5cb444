/*
 * Turns item ids into carousel entries. It fetches a category of placards for the ids and keeps
 * only what the current schedule and stockout allow. It then publishes the placards to the view
 * model state and maps them to carousel items.
 */
package com.telneto.bread.com.telneto.bread.features.cart.bakeryUpsellCarousel

import com.telneto.bread.common.models.Placard
import com.telneto.bread.fetchtasks.PlacardFromOptSetIdsTask
import kotlinx.coroutines.CoroutineScope
import app.cart.ui.AddItemState

class LoadUpsellItemsAction(
    private val itemIds: List<Long>,
    private val model: BakeryUpsellCarouselViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope): List<AddItemState> {
        val category = PlacardFromOptSetIdsTask(
            optSetIds = itemIds,
            discountName = "",
        ).call()

        // Uses the cart summary's schedule and stockout when present, otherwise the order store's.
        val schedule = model.cartSummaryModel.scheduleAndStockout
            ?: model.orderStore.scheduleAndStockout

        model.cartSummaryModel.filterAvailableCategories(
            subCategories = listOf(category),
            stockout = schedule,
            strictIngredients = false,
        ).firstOrNull()
            ?.displayableItems
            .orEmpty()
            .also {
                model.placardsState.value = it
            }

        // Drops entries that are not placards, retired placards and repeated placard ids, keeping
        // the first entry for each id.
        model.placardsState.value =
            model.placardsState.value
                .filterIsInstance<Placard>()
                .filter { !it.isRetired }
                .distinctBy { it.placardId }

        return model.placardsState.value.map { model.toCarouselItem(it) }
    }
}
