/*
 * Adapts a Boolean validity callback into a call to the controller's placeOrderChecks.
 */
package com.telneto.bread.com.telneto.bread.features.checkout

class PlaceOrderClickHandler(private val controller: CheckoutController) : (Boolean) -> Unit {
    override operator fun invoke(isValid: Boolean) {
        controller.placeOrderChecks(isValid)
    }
}
