package com.telneto.bread.feature__subscriptions.screens.landing

import analytics.AnalyticsEvents
import com.adobe.marketing.mobile.Identity
import com.telneto.bread.feature__subscriptions.screens.registration.webview.SubscriptionsWebActivity

class ToManagementScreenReference(private val receiver: Any?) : Function0<Unit> {

	override fun invoke() {
		val viewModel = receiver as LandingViewModel
		AnalyticsEvents.trackAction(viewModel.analytics.tracker, "Manage Subscription Tap")
		// The URL gets visitor identifiers appended, and the result goes to LandingCallback, whose
		// kind 1 picks the branch that handles it.
		Identity.appendVisitorInfoForURL(
			SubscriptionsWebActivity.buildDefaultRegistrationUrl(true),
			LandingCallback(viewModel, 1)
		)
	}
}
