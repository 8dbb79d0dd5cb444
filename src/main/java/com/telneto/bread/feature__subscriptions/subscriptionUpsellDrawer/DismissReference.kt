/*
 * Wraps the upsell drawer's dismiss() as a no-argument function value.
 */
package com.telneto.bread.feature__subscriptions.subscriptionUpsellDrawer

class DismissReference(private val viewModel: SubscriptionUpsellDrawer): ()->Unit {
    override operator fun invoke() {
        viewModel.dismiss()
    }
}
