package app.inject

import analytics2.AnalyticsTracker
import app.injection.AppGlobals

/**
 * The download-incentive modal's analytics: the app's tracker, taken from the component.
 */
class AnalyticsWrapper(
    val analytics: AnalyticsTracker = AppGlobals.getAppComponent().analyticsProvider.get()
)
