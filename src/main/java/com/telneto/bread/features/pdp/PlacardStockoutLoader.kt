package com.telneto.bread.features.pdp

class PlacardStockoutLoader(
    private val viewModel: PlacardDetailsViewModel,
    private val callback: () -> Unit
) {
    /**
     * Each collect suspends until its flow completes, so the placard fetch starts only after the
     * stockout flow has finished.
     */
    suspend fun load() {
        viewModel.run {
            schedulesAndQuantityRulesModel
                .getStockedOutIngredients(placardDetailsModel.menuItemId, cartModel.stockoutFulfillmentDate, calledFromUi = true)
                .collect { onStockedOutIngredientsLoaded(it) }

            sessionTracker.getPlacard(placardDetailsModel.placardId)
                .collect { onPlacardLoaded(it, callback) }
        }
    }
}
