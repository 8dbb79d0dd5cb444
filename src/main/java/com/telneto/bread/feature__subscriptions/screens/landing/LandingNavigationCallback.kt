/*
 * Receives the URL that Adobe Identity returns after appending visitor info, and opens it through
 * the owner's accountManager. Kinds 0 and 1 open the subscription management activity, and every
 * other kind opens the registration activity. Both paths read owner.subscriptionWebviewEnabled at
 * call time, and both wrap the URL with buildExtrasForUrl. The global navigator must implement
 * ActivityClassProvider, and the url must be non-null, otherwise the cast or the !! throws.
 */
package com.telneto.bread.feature__subscriptions.screens.landing

import app.availability.ActivityClassProvider
import com.adobe.marketing.mobile.AdobeCallback
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.feature__subscriptions.screens.registration.webview.SubscriptionsWebActivity
import app.navigation.NavigatorHolder

class LandingNavigationCallback(
    val owner: LandingViewModel,
    val kind: Int,
) : AdobeCallback<String> {
    override fun call(url: String?) {
        when (kind) {
            0, 1 -> {
                val activityClass = (NavigatorHolder.getNavigator() as ActivityClassProvider)
                    .getSubscriptionManagementActivity(owner.subscriptionWebviewEnabled)
                val intent = SubscriptionsWebActivity.buildExtrasForUrl(url!!)
                owner.accountManager.navigateToPage(
                    NavigationData(destination = activityClass, extras = intent)
                )
            }
            else -> {
                val activityClass = (NavigatorHolder.getNavigator() as ActivityClassProvider)
                    .getSubscriptionRegistrationActivity(owner.subscriptionWebviewEnabled)
                val intent = SubscriptionsWebActivity.buildExtrasForUrl(url!!)
                owner.accountManager.navigateToPage(
                    NavigationData(destination = activityClass, extras = intent)
                )
            }
        }
    }
}
