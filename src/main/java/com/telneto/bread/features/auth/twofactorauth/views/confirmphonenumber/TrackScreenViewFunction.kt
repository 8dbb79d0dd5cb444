package com.telneto.bread.features.auth.twofactorauth.views.confirmphonenumber

import analytics2.AnalyticsTracker
import analytics2.ScreenTrackingOverrides

class TrackScreenViewFunction(private val receiver: ConfirmPhoneNumberViewModel) : () -> Unit {
    override fun invoke() {
        // Reports the screen under the fixed name and section given in the overrides.
        AnalyticsTracker.trackScreen(receiver.twoFactorAuthAnalytics.analytics, null, overrides = ScreenTrackingOverrides("Phone Number Confirmation", "2 step Verification", null))
    }
}
