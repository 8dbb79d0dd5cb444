/*
 * Click callback that logs the sign-up tap, then sends ScrollToBottom to signed-in users' handler,
 * otherwise ScrollToTop.
 */
package com.telneto.bread.features.menu.productgrid

import analytics2.AnalyticsTracker

class SubscribeButtonClickRef(
    private val viewModel: ProductGridViewModel
) : Function0<Unit> {

    override fun invoke() {
        val torsaDexCategoryAnalytics = viewModel.torsaDexCategoryAnalytics
        // The event is sent before the login check, so every tap is tracked.
        AnalyticsTracker.sendEventWithoutData(torsaDexCategoryAnalytics.analytics, "USC Sign Up CTA Tap")

        val isLoggedIn = viewModel.telnetoAccountManager.isLoggedIn()
        if (isLoggedIn) {
            viewModel.primaryHandler.send(ScrollToBottom.INSTANCE)
        } else {
            viewModel.primaryHandler.send(ScrollToTop.INSTANCE)
        }
    }
}
