package analytics

import analytics2.AnalyticsTracker
import javax.inject.Inject

/** Analytics of feature-flag outcomes (HomeViewModel holds it; it sends through the app's tracker). */
class FeatureAnalytics @Inject constructor(val analyticsTracker: AnalyticsTracker)
