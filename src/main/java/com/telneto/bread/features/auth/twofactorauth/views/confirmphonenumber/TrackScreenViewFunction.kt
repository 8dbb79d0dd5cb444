/*
 * Reports a screen view for phone number confirmation, in the 2 step verification section, through
 * the two-factor analytics tracker.
 */
package com.telneto.bread.features.auth.twofactorauth.views.confirmphonenumber

import analytics2.AnalyticsTracker
import analytics2.ScreenTrackingOverrides

class TrackScreenViewFunction(private val receiver: ConfirmPhoneNumberViewModel) : () -> Unit {
    override fun invoke() {
        receiver.twoFactorAuthAnalytics.analytics.trackScreen(null, ScreenTrackingOverrides(screenName = "Phone Number Confirmation", screenSection = "2 step Verification"))
    }
}
