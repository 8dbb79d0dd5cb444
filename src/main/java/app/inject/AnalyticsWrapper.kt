package app.inject

import analytics2.AnalyticsTracker
import app.injection.AppGlobals

/** The download-incentive modal's analytics: the app's tracker, and the modal's view event. */
class AnalyticsWrapper {
    val analytics: AnalyticsTracker = AppGlobals.getAppComponent().analyticsProvider.get()

    fun trackState(name: String) = analytics.sendEventWithoutData(name)
}
