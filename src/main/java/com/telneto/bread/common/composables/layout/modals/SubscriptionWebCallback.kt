/*
 * Receives the visitor-decorated registration URL from the Identity call made in
 * PaymentNotificationActions and opens the subscription management activity. The navigator
 * supplies the destination, chosen by owner.isSubscribed, and the URL is turned into the activity
 * extras. Kind 0 comes from the expired payment CTA and kind 1 from the bypass CTA, and both
 * branches build the same navigation.
 */
package com.telneto.bread.common.composables.layout.modals

import app.availability.ActivityClassProvider
import app.navigation.NavigatorHolder
import com.adobe.marketing.mobile.AdobeCallback
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.feature__subscriptions.screens.registration.webview.SubscriptionsWebActivity

internal class SubscriptionWebCallback(
    private val owner: SubscriptionNotificationBanner,
    private val kind: Int,
) : AdobeCallback<String?> {
    override fun call(p0: String?) {
        when (kind) {
            // p0!! throws if the URL arrives null, and the cast throws if the navigator is not an
            // ActivityClassProvider.
            0 -> owner.navigationChannel.navigateToPage(
                NavigationData(
                    destination = (NavigatorHolder.getNavigator() as ActivityClassProvider).getSubscriptionManagementActivity(
                        owner.isSubscribed
                    ),
                    extras = SubscriptionsWebActivity.buildExtrasForUrl(p0!!)
                )
            )

            else -> owner.navigationChannel.navigateToPage(
                NavigationData(
                    destination = (NavigatorHolder.getNavigator() as ActivityClassProvider).getSubscriptionManagementActivity(
                        owner.isSubscribed
                    ),
                    extras = SubscriptionsWebActivity.buildExtrasForUrl(p0!!)
                )
            )
        }
    }
}
