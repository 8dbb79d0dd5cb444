package com.telneto.bread.feature__subscriptions.screens.landing

import analytics2.AnalyticsTracker as AnalyticsEvents
import com.adobe.marketing.mobile.Identity
import com.telneto.bread.feature__subscriptions.screens.registration.webview.SubscriptionsWebActivity

class ToManagementScreenReference(private val receiver: Any?) : Function0<Unit> {

	override fun invoke() {
		val viewModel = receiver as LandingViewModel
		AnalyticsEvents.trackAction(viewModel.subscriptionsAnalytics.analytics, "Manage Subscription Tap")
		// The URL gets visitor identifiers appended, and the result goes to LandingNavigationCallback, whose
		// kind 1 picks the branch that handles it.
		Identity.appendVisitorInfoForURL(
			SubscriptionsWebActivity.buildDefaultRegistrationUrl(true),
			LandingNavigationCallback(viewModel, 1)
		)
	}
}
