package com.telneto.bread.features.cart.bakeryUpsellDrawer

import com.telneto.bread.common.models.Placard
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
        
        // Non-Placard items are dropped here rather than cast. If there is no category, nothing is
        // returned.
        val filteredItems = productGridState.categories.firstOrNull()?.displayableItems?.mapNotNull { item ->
            (item as? Placard)?.let { placard -> 
                productGridState.toProductGridItem(placard)
            }
        } ?: return emptyList()

        // Keep only items that can be ordered now and still have quantity left
        return filteredItems.filter { productGridItem ->
            val availability = productGridState.availabilityResolver.resolve(productGridItem.placardId, productGridState.cartModel.scheduleAndStockout)
            // All three checks must pass, so a remaining quantity of 0 hides the item even when it
            // is available.
            availability.isAvailableToAddToOrder 
                    && !productGridItem.isRetired
                    && productGridState.quantityRulesHelper.getRemainingQuantity(productGridItem.placardId) > 0
        }
    }
}
