/*
 * Tracks the dismiss CTA tap, then closes the upsell dismiss channel; any view model other than
 * the default implementation makes the cast throw.
 */
package com.telneto.bread.feature__subscriptions.subscriptionUpsellDrawer

class HandleDismissCtaPressReference(private val viewModel: SubscriptionUpsellDrawerViewModel) : ()->Unit {
    override operator fun invoke() {
        val receiver = viewModel as DefaultSubscriptionUpsellDrawerViewModel
        receiver.analytics.tracker.trackAction("Subscription Upsell Drawer - Dismiss CTA Tap")
        receiver.upsellDismissChannel.close()
    }
}
