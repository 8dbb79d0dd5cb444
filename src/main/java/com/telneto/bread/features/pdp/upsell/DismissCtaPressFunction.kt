/*
 * Forwards a no-argument call to the view model's dismiss handler.
 */
package com.telneto.bread.features.pdp.upsell

class DismissCtaPressFunction(
    private val receiver: UpsellDrawerViewModel,
) : () -> Unit {
    override fun invoke() {
        receiver.handleDismissCtaPress()
    }
}
