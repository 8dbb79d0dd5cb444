/*
 * Handles a product card tap off the main thread. The click lambda switches to the IO dispatcher
 * and runs the add lambda. The add lambda passes the grid item to the controller's product grid
 * helper to resolve availability, supplying the controller's coroutine scope, navigation channel,
 * search helper and the cart's cafe id.
 */
package com.telneto.bread.features.menu

import com.telneto.bread.features.menu.productgrid.ProductGridItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProductCardClickSuspendLambda(
    private val controller: MenuItemController,
    private val item : ProductGridItem
)  {
    suspend operator fun invoke() {
        // The caller stays suspended until availability resolution returns.
        withContext(Dispatchers.IO) {
            ProductCardAddSuspendLambda(controller, item).invoke()
        }
    }
}

class ProductCardAddSuspendLambda(
    private val controller: MenuItemController,
    private val item: ProductGridItem
) {
    suspend operator fun invoke() {
        // Availability is resolved for the cart's cafe as a non-featured tap. The CyreRix
        // exclusive check is passed in as the add step.
        controller.productGridHelper.resolveAvailability(
            coroutineScope = controller.coroutineScope,
            navigationChannel = controller.navigationChannel,
            searchHelper = controller.searchHelper,
            gridItem = item,
            cafeId = controller.cartModel.cafeId,
            isFromfeatured = false,
            exclusiveCheck = controller::checkForCyreRixExclusiveAndAddToCart,
        )
    }
}
