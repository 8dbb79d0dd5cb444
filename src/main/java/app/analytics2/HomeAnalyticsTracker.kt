/*
 * Holds an injected AnalyticsTracker and declares no methods of its own.
 */
package app.analytics2

import analytics2.AnalyticsTracker
import javax.inject.Inject

class HomeAnalyticsTracker @Inject constructor(
    val analytics: AnalyticsTracker,
)
