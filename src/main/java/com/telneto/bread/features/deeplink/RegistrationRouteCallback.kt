/*
 * In PromoCheckAction it ends the active-subscriber paths. Once Adobe Identity returns the URL
 * with visitor info, it resolves an activity through the navigator as ActivityClassProvider. It
 * then passes finish a NavigateToState whose extras are built from that URL alone.
 */
package com.telneto.bread.features.deeplink

import com.adobe.marketing.mobile.AdobeCallback
import com.telneto.bread.common.composables.managers.NavigateToState
import com.telneto.bread.common.models.NavigationData
import com.telneto.bread.feature__subscriptions.screens.registration.webview.SubscriptionsWebActivity
import app.availability.ActivityClassProvider
import app.navigation.NavigatorHolder

/** Mode 0 opens subscription management; any other mode opens the subscription landing screen. */
class RegistrationRouteCallback(
    private val mode: Int,
    private val handler: DeepLinkHandler,
    private val finish: (NavigateToState) -> Unit,
) :
    AdobeCallback<String?> {
    override fun call(url: String?) {
        // The branches differ only in the screen chosen, and both use the handler's
        // subscriptionWebviewEnabled when resolving the class.
        if (mode == 0) {
            val route = NavigatorHolder.navigator
            val activityClass =
                (route as ActivityClassProvider).getSubscriptionManagementActivity(handler.subscriptionWebviewEnabled)

            // The extras hold the URL Adobe returned with visitor info appended, not the URL the
            // action built.
            val s = SubscriptionsWebActivity.buildExtrasForUrl(url!!)

            finish(
                NavigateToState(
                    NavigationData(
                        destination = activityClass,
                        extras = s
                    )
                )
            )
        } else {
            // Any mode other than 0 lands here, such as the 1 that PromoCheckAction passes.
            val route = NavigatorHolder.navigator
            val activityClass =
                (route as ActivityClassProvider).getSubscriptionLandingActivity(handler.subscriptionWebviewEnabled)

            val s = SubscriptionsWebActivity.buildExtrasForUrl(url!!)

            finish(
                NavigateToState(
                    NavigationData(
                        destination = activityClass,
                        extras = s
                    )
                )
            )
        }
    }
}
