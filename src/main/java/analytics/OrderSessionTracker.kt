package analytics

import analytics2.AnalyticsTracker
import javax.inject.Inject

/** Analytics of the order session (HomeViewModel holds it; it sends through the app's tracker). */
class OrderSessionTracker @Inject constructor(val analyticsTracker: AnalyticsTracker)
