/*
 * Holds an injected AnalyticsTracker and declares nothing else.
 */
package analytics2

import javax.inject.Inject

class ConsumerAnalytics @Inject constructor(val analytics: AnalyticsTracker)
