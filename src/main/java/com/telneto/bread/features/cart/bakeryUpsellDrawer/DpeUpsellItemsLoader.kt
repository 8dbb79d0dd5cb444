package com.telneto.bread.features.cart.bakeryUpsellDrawer

import com.telneto.bread.features.menu.productgrid.ProductGridItem
import com.telneto.bread.features.menu.productgrid.ProductGridState
import com.telneto.bread.fetchtasks.PlacardFromOptSetIdsTask

class DpeUpsellItemsLoader(private val viewModel: BakeryUpsellViewModel) {
    suspend operator fun invoke(): List<ProductGridItem> {
        val eligibleItems = viewModel.dpeOfferHelper.getEligibleOfferItems(
            viewModel.globalConfigModel.makeItASweetDealRuleCode() ?: "", 
        ).mapNotNull { it.itemId }
        val feastCategory = PlacardFromOptSetIdsTask(eligibleItems, "").call()

        val filteredCategories = viewModel.cartSummaryRepository
            .filterAvailableCategories(listOf(feastCategory), viewModel.cartSummaryRepository.scheduleAndStockout, true)

        val productGridState = ProductGridState(filteredCategories, false, emptyList(), emptyList(), false)
        
        // The grid builds each placard's card with its availability; anything that is not a
        // product card is dropped. If there is no category, nothing is returned.
        val filteredItems = productGridState.buildCategories().firstOrNull()?.items
            ?.filterIsInstance<ProductGridItem>() ?: return emptyList()

        // Keep only items that can be ordered now and still have quantity left
        return filteredItems.filter { productGridItem ->
            val availability = productGridItem.availability
            // All three checks must pass, so a remaining quantity of 0 hides the item even when it
            // is available.
            availability?.isAvailableToAddToOrder == true
                    && !productGridItem.isRetired
                    && productGridState.quantityLimitCalculator.getRemainingQuantity(productGridItem.placardId) > 0
        }
    }
}
