package analytics

import analytics2.AnalyticsTracker
import javax.inject.Inject

/** The group order screens' analytics: the invite view sends its share taps through [tracker]. */
class GroupOrderModel @Inject constructor(val tracker: AnalyticsTracker)
