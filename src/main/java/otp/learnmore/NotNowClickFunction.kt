/*
 * Logs the OTP learn-more "Not Now" analytics event, then dispatches a back press on the
 * OTPLearnMoreActivity without setting any result code.
 */
package otp.learnmore

import analytics2.AnalyticsTracker
import com.telneto.bread.features.profile.settings.OTPLearnMoreActivity

class NotNowClickFunction(private val receiver: OTPLearnMoreActivity) : () -> Unit {

    override fun invoke() {
        AnalyticsTracker.sendEventWithoutData(
            receiver.otpAnalytics.analytics,
            "OTP Learn More Overlay - Not Now CTA"
        )
        receiver.onBackPressedDispatcher.onBackPressed()
    }
}
