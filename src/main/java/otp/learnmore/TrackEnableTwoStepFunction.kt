/*
 * Wraps an AddressAnalytics instance in a no-argument function that sends the enable two-step
 * verification analytics event without extra data.
 */
package otp.learnmore

import analytics2.AddressAnalytics
import analytics2.AnalyticsTracker

class TrackEnableTwoStepFunction(private val receiver: AddressAnalytics) : () -> Unit {

    override fun invoke() {
        AnalyticsTracker.sendEventWithoutData(
            receiver.analytics,
            "Enable 2 step Verification CTA"
        )
    }
}
