/*
 * Adds a tapped grid item to the cart after clearing the awaiting flag and cancelling any
 * combo-conversion scope, which is then dropped.
 */
package com.telneto.bread.features.menu.productgrid


class AddItemToCartRef(private val receiver: Any) : (ProductGridItem) -> Unit {
    override fun invoke(p1: ProductGridItem) {
        val viewModel = receiver as ProductGridViewModel
        viewModel.awaitingAddToCart = false
        val comboConversionHelper = viewModel.comboConversionHelper
        comboConversionHelper.coroutineScope?.cancel(null)
        comboConversionHelper.coroutineScope = null
        viewModel.productActions.addToCart(p1, fromMenuSearch = false)
    }
}
