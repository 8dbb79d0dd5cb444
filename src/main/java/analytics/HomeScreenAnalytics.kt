package analytics

import analytics2.AnalyticsTracker

/**
 * The home screen's analytics: taps on its shortcuts, and the tracker through which its other
 * handlers send their events.
 */
class HomeScreenAnalytics(val analyticsTracker: AnalyticsTracker) {

    /** The same tracker, under the name the shortcut handlers read it by. */
    val analytics: AnalyticsTracker
        get() = analyticsTracker

    /** A tap on a home screen item (a button or card), sent with the item's name. */
    fun trackHomescreenItemClick(itemName: String) {
        analyticsTracker.sendEvent(
            "Homescreen Item Click",
            mapOf("cd.appHomescreenItemName" to itemName, "cd.appHomescreenClick" to "1")
        )
    }

    /** A tap on a home shortcut, sent under the shortcut's analytics name. */
    fun trackShortcutClick(analyticsEventName: String) {
        analyticsTracker.sendEvent(analyticsEventName, mapOf("cd.appHomeShortcutClick" to "1"))
    }
}
