/*
 * Starts adding a meal category's items to the cart. It sets the awaiting flag, cancels any
 * combo-conversion scope and logs an analytics event. It then stores the category's
 * ProductGridItems as exclusive items. With a suitable cart it adds them in a coroutine; otherwise
 * it opens the start-order screen.
 */
package com.telneto.bread.features.menu.productgrid

import app.cart.utils.CartHelper
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.features.startorder.StartOrderActivity
import kotlinx.coroutines.launch
import app.cart.source.PreviousLocation

class AddMealToCartRef(private val receiver: Any) : (ProductGridCategory) -> Unit {
    override fun invoke(p1: ProductGridCategory) {
        val viewModel = receiver as ProductGridViewModel
        viewModel.awaitingAddToCart = true
        val comboConversionHelper = viewModel.comboConversionHelper
        comboConversionHelper.coroutineScope?.cancel(null)
        comboConversionHelper.coroutineScope = null
        viewModel.categoryTabHelper.menuAnalytics.analytics.sendEventWithoutData("Add Meal to Order")
        val exclusiveItemList = p1.items
        val quickAddController = viewModel.quickAddController
        // An empty category returns here after the flag, the cancel and the event have already
        // run, and the exclusive items are left unchanged.
        if (exclusiveItemList.isEmpty()) {
            return
        }
        quickAddController.exclusiveItems = exclusiveItemList.filterIsInstance<ProductGridItem>().toMutableList()
        // Items are added now when a cart exists and either it is not gift-card-only or no items
        // passed the ProductGridItem filter.
        if (quickAddController.cartModel.hasCart
            && (!CartHelper.isGiftCardOnlyCart(quickAddController.cartModel)
                    || quickAddController.exclusiveItems.isEmpty())
        ) {
            quickAddController.coroutineScope.launch {
                quickAddController.addPendingItems()
            }
        } else {
            val extras = mutableMapOf("CONFIRM_CAFE_PREVIOUS_LOCATION" to PreviousLocation.PRODUCT_GRID)
            quickAddController.navigationChannel.navigate(
                NavigationData(StartOrderActivity::class.java, extras = extras)
            )
        }
    }
}
