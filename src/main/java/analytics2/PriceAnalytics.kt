/*
 * Keeps the injected tracker; the formatter parameter is not stored as a property.
 */
package analytics2

import com.telneto.bread.common.utils.PriceFormatter
import javax.inject.Inject

class PriceAnalytics@Inject constructor(
    val analytics: AnalyticsTracker,
    moneyFormatter: PriceFormatter
) {}
