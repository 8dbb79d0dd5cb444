/*
 * One callback type for the reorder carousel, with its job chosen by kind. Kind 0 stores fetched
 * past orders and cafes, kind 1 reacts to add-to-cart results, and kind 2 opens the cart. Any
 * other kind opens start-order when there is no cart.
 */
package com.telneto.bread.features.home.reordercarousel

import com.telneto.bread.common.composables.managers.CustomizeState
import com.telneto.bread.common.models.getCustomizeBundle
import com.telneto.bread.features.cart.CartActivity
import com.telneto.bread.features.cart.addToCartHelper.AddToCartResult
import com.telneto.bread.features.cart.addToCartHelper.ToCustomize
import com.telneto.bread.features.startorder.StartOrderActivity
import com.telneto.bread.order.usecase.PastOrdersResult

class ReorderCarouselHandler(private val viewModel: ReorderCarouselViewModel, private val kind: Int) :
	(Any?) -> Unit
{
	override operator fun invoke(value: Any?) {
		when (kind) {
			0 -> {
                // The nullable cast lets a null result store empty lists for both cards and
                // drawers.
                val result = value as PastOrdersResult?
				viewModel.model.cards = result?.pastOrder ?: emptyList()
				viewModel.model.drawers = result?.cafes ?: emptyList()
			}
			
			1 -> {
                // This cast is non-null, so kind 1 expects a non-null AddToCartResult. Only
                // ToCustomize leads to navigation.
                when (val event = value as AddToCartResult) {
					is ToCustomize -> viewModel.navigator.emit(
						CustomizeState(
							event.cartItem.getCustomizeBundle()
						)
					)
					else -> {
					}
				}
			}
			
			2 -> viewModel.navigator.navigateToClass(CartActivity::class.java)
			
			else -> {
				// With a cart present, the error case leaves the user where they are.
				if(!viewModel.cartModel.hasCart){
					viewModel.navigator.navigateToClass(StartOrderActivity::class.java)
				}
			}
		}
	}
}
