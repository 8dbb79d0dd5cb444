/*
 * Exposes the injected tracker as a property; declares no event methods.
 */
package analytics2

import javax.inject.Inject

class OnboardingAnalytics @Inject constructor(
    val analytics: AnalyticsTracker
) {}
