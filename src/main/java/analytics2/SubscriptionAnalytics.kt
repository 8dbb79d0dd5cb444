package analytics2

import android.content.Context
import javax.inject.Inject
import app.auth2.AuthManager

class SubscriptionAnalytics @Inject constructor(
    val context: Context,
    val analytics: AnalyticsTracker,
    val telnetoAccountManager: AuthManager
) {

    /**
     * Sends tiers as a screen-tracking override rather than an event; the tier string passes
     * through unchanged.
     */
    fun trackSubscriptionTiers(screenName: String, tierList: String) {
        val data = ScreenTrackingOverrides(
            null,
            mapOf(
                "cd.appSubscriptionTiers" to tierList
            )
        )

        analytics.trackScreen(screenName, data)
    }

    /** The tap on the sips summary card's redeem-your-cup action. */
    /** The bypass-payment reminder was shown on the home screen. */
    fun trackBypassNotificationView() {
        analytics.sendEventWithoutData("Bypass Payment Notification View")
    }

    fun trackRedeemYourCupCtaTap() {
        analytics.sendEventWithoutData("Redeem Your Cup CTA Tap")
    }
}
