package tracking

import analytics2.AnalyticsTracker

/**
 * Sends a tap or view event that carries no context data through the given tracker.
 */
object EventTracker {
    fun track(tracker: AnalyticsTracker, eventName: String) = tracker.sendEventWithoutData(eventName)
}
