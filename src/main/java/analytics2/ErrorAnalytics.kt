/*
 * Sends the phone-number error event through the tracker, carrying the message text and a
 * checkout-error flag set to "1".
 */
package analytics2

import javax.inject.Inject

class ErrorAnalytics @Inject constructor(
    val analytics: AnalyticsTracker
) {

    fun trackPhoneNumberError(errorMessage: String) {
        val mapToAdd = mapOf(
            "cd.appCheckoutErrorDetails" to errorMessage,
            "cd.appCheckoutError" to "1"
        )
        analytics.sendEvent("Phone Number Error", mapToAdd)
    }
}
