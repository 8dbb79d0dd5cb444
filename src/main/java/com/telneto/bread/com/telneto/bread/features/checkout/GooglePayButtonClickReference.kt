/*
 * A click handler for the Google Pay button that stops at the first failed check, and only when
 * both checks pass launches GooglePayLoadCoroutine in the controller's scope.
 */
package com.telneto.bread.com.telneto.bread.features.checkout

import com.telneto.bread.R
import com.telneto.bread.common.composables.managers.SnackbarData2
import com.telneto.bread.common.extensions.StringResource
import kotlinx.coroutines.launch
import app.cart.utils.CartHelper

// Checks the delivery minimum and the instructions before starting the Google Pay flow.
class GooglePayButtonClickReference(
	private val receiver: CheckoutController
) : Function0<Unit> {
	override fun invoke() {
		val cart = receiver.cartManager().cart
		val checkoutMode = cart.isDelivery()
		// Only delivery carts face the minimum: an empty cart, or a subtotal before savings below
		// it after both are converted with toLong, fails.
		val needsDeliveryMinCheck = if (checkoutMode) {
			val availableSavings = CartHelper.getSubTotalBeforeSavings(cart)
			if (cart.isCartEmpty() || availableSavings.toLong() < cart.getMinOrderAmount().toLong()) {
				0
			} else {
				1
			}
		} else {
			1
		}
		val viewModel = receiver.viewModel
		if (needsDeliveryMinCheck == 0) {
			viewModel.showMinDeliveryAmountError();
			return
		}
		// A false shouldShowCartPrompt result blocks payment with a banner.
		if (!CartHelper.shouldShowCartPrompt(receiver.cartModel())) {
			val snackbarData = SnackbarData2(StringResource(
					R.string.please_add_instructions))
			viewModel.showBanner(snackbarData);
			return
		}
		receiver.scope.launch { GooglePayLoadCoroutine(receiver)() }
	}
}
