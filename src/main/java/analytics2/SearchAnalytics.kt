package analytics2

import javax.inject.Inject

/**
 * Holds the injected tracker; also reports the home screen's expired-payment notice.
 */
class SearchAnalytics @Inject constructor(
    val analytics: AnalyticsTracker
) {
    /** The expired-payment notice was shown on the home screen. */
    fun trackPaymentExpiryNotificationView() {
        analytics.sendEvent(
            "Homescreen Item View",
            mapOf("cd.appHomescreenItemName" to "Expired Payment Notification View")
        )
    }
}
