package analytics

import analytics2.AnalyticsTracker
import javax.inject.Inject

/** Holds the app's tracker for a screen's view model (InCafeOrderingViewModel); it sends through the app's tracker. */
class AnalyticsTrackerHolder @Inject constructor(val analyticsTracker: AnalyticsTracker)
