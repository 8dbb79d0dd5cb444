/*
 * Handles the two-factor-auth learn-more cancel action: logs a "Not now" analytics event, sets a
 * result code on the activity, then dispatches a back press through its dispatcher.
 */
package otp.learnmore

import analytics2.AnalyticsTracker
import com.telneto.bread.features.profile.settings.TwoFactorAuthLearnMoreActivity

class CancelFunction(private val receiver: TwoFactorAuthLearnMoreActivity) : () -> Unit {

    override fun invoke() {
        AnalyticsTracker.sendEventWithoutData(
            receiver.twoFactorAuthAnalyticsLearnMore.analytics,
            "2SV Not now link"
        )
        receiver.setResult(12321211)
        receiver.onBackPressedDispatcher.onBackPressed()
    }
}
