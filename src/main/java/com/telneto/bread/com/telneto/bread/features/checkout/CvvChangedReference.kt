/*
 * A callback that passes each received String straight to the controller's onCVVChanged.
 */
package com.telneto.bread.com.telneto.bread.features.checkout

class CvvChangedReference(
    private val receiver: CheckoutController
) : (String) -> Unit {
    override fun invoke(p0: String) {
        receiver.onCVVChanged(p0)
    }
}
