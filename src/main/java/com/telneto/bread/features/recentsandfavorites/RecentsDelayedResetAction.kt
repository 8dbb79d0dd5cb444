package com.telneto.bread.features.recentsandfavorites

import kotlinx.coroutines.delay

class RecentsDelayedResetAction(private val viewModel: RecentsAndFavoritesViewModel) {
    suspend operator fun invoke() {
        // Wait briefly, clear the remembered entry mode, then let the add-to-cart helper finish its work
        delay(2000)
        // lastEntryMode is read through the class, so clearing it affects every view model
        // instance.
        RecentsAndFavoritesViewModel.lastEntryMode = null
        viewModel.addToCartHelper.flushPendingItems()
    }
}
