/*
 * Reads the id list from the carousel state on the calling context, then runs the upsell item load
 * on the IO dispatcher and returns the resulting items.
 */
package com.telneto.bread.com.telneto.bread.features.cart.bakeryUpsellCarousel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.cart.ui.AddItemState

class LoadItemIdsAction(private val model: BakeryUpsellCarouselViewModel) {
    suspend operator fun invoke(): List<AddItemState> {
        val itemIds = model.carouselItemsState.value
        return withContext(Dispatchers.IO) {
            LoadUpsellItemsAction(
                itemIds = itemIds,
                model = model,
            )(this)
        }
    }
}
