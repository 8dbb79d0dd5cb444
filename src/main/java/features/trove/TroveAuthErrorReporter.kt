/*
 * Sends a "Trove Auth Error" analytics event that carries the given reason as its error details
 * and sets the error flag to "1".
 */
package features.trove

import analytics2.AnalyticsTracker
import javax.inject.Inject

internal class TroveAuthErrorReporter @Inject constructor(
    private val analytics: AnalyticsTracker
) {
    fun reportError(reason: String) {
        analytics.sendEvent(
            "Trove Auth Error",
            mapOf(
                "cd.appCheckoutErrorDetails" to reason,
                "cd.appCheckoutError" to "1",
            )
        )
    }
}
