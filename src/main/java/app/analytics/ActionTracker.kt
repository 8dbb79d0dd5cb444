/*
 * Reports a named user action to the analytics tracker as an event without data.
 */
package app.analytics

import analytics2.AnalyticsTracker
import javax.inject.Inject

class ActionTracker @Inject constructor(private val analytics: AnalyticsTracker) {

    fun trackAction(actionName: String) {
        analytics.sendEventWithoutData(actionName)
    }
}
