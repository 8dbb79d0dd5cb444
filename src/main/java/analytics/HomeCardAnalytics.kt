package analytics

import analytics2.AnalyticsTracker
import javax.inject.Inject

/** The home screen cards' analytics (HomeViewModel holds it; it sends through the app's tracker). */
class HomeCardAnalytics @Inject constructor(val analyticsTracker: AnalyticsTracker)
