/*
 * Takes the tracker by injection and keeps it as a public property only.
 */
package analytics2

import javax.inject.Inject

class ReservationAnalytics @Inject constructor(
    val analytics: AnalyticsTracker
) {
}
