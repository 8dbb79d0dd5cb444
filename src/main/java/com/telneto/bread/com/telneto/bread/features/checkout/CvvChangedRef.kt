/*
 * Gives CVV state objects a plain String callback that forwards each edit to the controller it
 * holds.
 */
package com.telneto.bread.com.telneto.bread.features.checkout

// Bound reference to CheckoutController.onCVVChanged.
class CvvChangedRef(private val viewModel: CheckoutController) : (String) -> Unit {
    override fun invoke(cvv: String) = viewModel.onCVVChanged(cvv)
}
