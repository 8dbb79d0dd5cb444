/*
 * Reports account events: actions through the injected tracker, and failed logins by setting
 * InteractionTracker's login state to false and then sending "Login Unsuccessful" via the
 * companion, with both failure flags set to "1".
 */
package analytics2

import android.content.Context
import app.analytics6.InteractionTracker
import javax.inject.Inject

class AccountAnalytics @Inject constructor(val context: Context, val analytics: AnalyticsTracker) {

    fun trackAction(actionName: String) {
        analytics.sendEventWithoutData(actionName)
    }

    fun trackLoginUnsuccessful(loginMethod: String, errorDetails: String) {
        val data = mapOf(
            "cd.appUserLoginMethod" to loginMethod,
            "cd.appUserLoginUnsuccessful" to "1",
            "cd.appCheckoutErrorDetails" to errorDetails,
            "cd.appCheckoutError" to "1",
        )
        InteractionTracker.setLoginState(false)
        AnalyticsTracker.sendEvent("Login Unsuccessful", data)
    }


}
