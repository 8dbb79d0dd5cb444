/*
 * Injectable class whose tracker parameter has no val, so it is not stored.
 */
package analytics2

import javax.inject.Inject

class DeepLinkAnalytics @Inject constructor(
    analytics: AnalyticsTracker
) {}
