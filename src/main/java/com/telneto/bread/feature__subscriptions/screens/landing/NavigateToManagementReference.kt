/*
 * Appends Adobe visitor info to the default registration URL built with true, then passes the
 * result to a kind 0 callback that opens the management activity.
 */
package com.telneto.bread.feature__subscriptions.screens.landing

import com.adobe.marketing.mobile.Identity
import com.telneto.bread.feature__subscriptions.screens.registration.webview.SubscriptionsWebActivity

class NavigateToManagementReference(
    private val receiver: LandingViewModel
) : Function0<Unit> {
    override fun invoke() {
        Identity.appendVisitorInfoForURL(
            SubscriptionsWebActivity.buildDefaultRegistrationUrl(true),
            LandingNavigationCallback(receiver, 0)
        )
    }
}
