/*
 * Reports permission state as string attributes: one map pairs a constant fresh-launch flag with
 * the location authorization's analytic value, and a separate call turns the notification-enabled
 * check into an opt-in label passed to MobileCore.h.
 */
package app.analytics7

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.location.LocationPermissionChecker
import com.adobe.marketing.mobile.MobileCore
import javax.inject.Inject

class OptStatusAnalytics @Inject constructor(
    val context: Context,
) {

    /**
     * Rebuilt on every call, so it reflects the current location permission.
     */
    fun buildAnalyticsAttributes(): Map<String, String> {
        return mapOf(
            "cd.appFreshLaunch" to "1",
            "cd.appLocationOptStatus" to LocationPermissionChecker.getLocationAuthorization(context).analytic
        )
    }

    fun trackPushOptStatus() {
        val pushOptStatus = if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            "Opted-in"
        } else {
            "Opted-out"
        }

        MobileCore.h(
            "Push Opt Status",
            mapOf("cd.appPushOptStatus" to pushOptStatus)
        )
    }
}
