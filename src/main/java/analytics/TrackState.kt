package analytics

import analytics2.AnalyticsTracker

/** Reports that the state [stateName] was shown, through [tracker] (an event without data, as the screens' view events go). */
fun trackState(tracker: AnalyticsTracker, stateName: String) = tracker.sendEventWithoutData(stateName)
