package com.telneto.bread.features.cart.cartUpsellCarousel

import app.cart.ui.AddItemState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Builds the carousel items from the current upsell list on the IO dispatcher.
class UpsellItemsLoadLambda(private val viewModel: CartUpsellCarouselViewModel) : suspend () -> List<AddItemState> {

    override suspend operator fun invoke(): List<AddItemState> {
        // Read once before switching to IO, so later changes to upsellItems do not affect this
        // load.
        val items = viewModel.upsellItems.value

        return viewModel.loadPlacards(items)
    }
}
