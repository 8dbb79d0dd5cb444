/*
 * Hosts the subscriptions landing screen on top of the login base activity. onCreate pushes onto
 * the placeholder stack (removed in onDestroy), sets the Compose content, animates the content
 * view in and, when the view model reports unsubscribed, sends a `LandingSecondOption` event. Each
 * resume requests a page load. finishLoginFlow refreshes the view and, if sign-up was requested,
 * appends visitor info to the default registration URL and hands it to a
 * `LandingNavigationCallback`.
 */
package com.telneto.bread.feature__subscriptions.screens.landing

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.adobe.marketing.mobile.Identity
import com.telneto.bread.common.BaseLoginActivity
import com.telneto.bread.common.utils.DefaultPlaceholder
import com.telneto.bread.feature__subscriptions.screens.registration.webview.SubscriptionsWebActivity

class SubscriptionsLandingActivity : BaseLoginActivity() {
    /**
     * Obtained through `viewModels()`, so it survives configuration changes that recreate the
     * activity.
     */
    val subscriptionsViewModel: LandingViewModel by viewModels()

    companion object {}

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        DefaultPlaceholder.DEFAULT_INSTANCE.push(this)

        setContent {
            SubscriptionsLandingScreen(activity = this@SubscriptionsLandingActivity)
        }
        animateViewEnterRight(window.decorView.findViewById(android.R.id.content))

        if (subscriptionsViewModel.unsubscribed) {
            subscriptionsViewModel.eventManager.send(LandingSecondOption.INSTANCE)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        DefaultPlaceholder.DEFAULT_INSTANCE.remove(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after onCreate.
        subscriptionsViewModel.requestPageLoad()
    }

    override fun trackScreen() {
        subscriptionsViewModel.apply {
            subscriptionsAnalytics.trackSubscriptionTiers(
                SubscriptionsLandingActivity::class.java.simpleName,
                subscriptionsModel.programOptionIds()
            )
        }
    }

    override fun finishLoginFlow() {
        subscriptionsViewModel.refreshView()

        subscriptionsViewModel.apply {
            if (signUpRequested) {
                Identity.appendVisitorInfoForURL(
                    SubscriptionsWebActivity.buildDefaultRegistrationUrl(false),
                    LandingNavigationCallback(this, 2)
                )
            }
        }
    }
}
