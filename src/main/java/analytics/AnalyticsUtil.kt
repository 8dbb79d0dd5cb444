package analytics

import analytics2.AnalyticsTracker
import app.auth2.AuthManager
import javax.inject.Inject

/**
 * The [tracker] with the attributes every screen event carries ([getDefaultAttributes]: whether the
 * user is signed in, read at each call).
 */
class AnalyticsUtil @Inject constructor(val tracker: AnalyticsTracker, private val telnetoAccountManager: AuthManager) {
    fun getDefaultAttributes(): Map<String, Any?> = mapOf(
        "cd.appUserLoggedInStatus" to if (telnetoAccountManager.isLoggedIn()) "Logged In" else "Guest",
    )
}
