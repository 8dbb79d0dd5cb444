/*
 * On the upsell CTA press, tracks the tap and selects the upsell program option and the current
 * cafe. It then has Identity append visitor info to the default registration URL and hands the
 * result to TaggedCallback case 1.
 */
package com.telneto.bread.feature__subscriptions.subscriptionUpsellDrawer

import com.adobe.marketing.mobile.Identity
import com.telneto.bread.feature__subscriptions.screens.registration.webview.SubscriptionsWebActivity
import com.telneto.bread.feature__subscriptions.screens.management.cancellation.confirmation.TaggedCallback

class HandleCtaPressReference(private val viewModel: SubscriptionUpsellDrawerViewModel) : ()->Unit {
    override operator fun invoke() {
        val receiver = viewModel as DefaultSubscriptionUpsellDrawerViewModel
        receiver.analytics.tracker.trackAction("Subscription Upsell Drawer - CTA Tap")
        // With no upsell option the selected id becomes null; without a current cafe the previous
        // selectedCafe is kept.
        receiver.subscriptionsModel.selectedProgramOptionId = receiver.subscriptionsModel.upsellProgramOption()?.programOptionId
        val cafe = receiver.cartModel.cafeModel.currentCafe()
        if (cafe != null) {
            receiver.subscriptionsModel.selectedCafe = cafe
        }
        Identity.appendVisitorInfoForURL(SubscriptionsWebActivity.buildDefaultRegistrationUrl(false), TaggedCallback(receiver, 1))
    }
}
