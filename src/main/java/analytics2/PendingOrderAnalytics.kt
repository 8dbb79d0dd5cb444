package analytics2

import javax.inject.Inject

/**
 * The pending order's analytics: the curbside "I am here" tap is sent through [analyticsTracker]
 * with the context data of the screen it was made on.
 */
class PendingOrderAnalytics @Inject constructor(
    val analyticsTracker: AnalyticsTracker
) {
    /** Where the curbside tap was made; [contextData] names it. */
    enum class CurbsideType(private val screenName: String) {
        HOME("Home Screen");

        val contextData: Map<String, Any?>
            get() = mapOf("cd.appCurbsideArrivalScreen" to screenName)
    }
}
