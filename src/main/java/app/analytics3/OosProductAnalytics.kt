/*
 * Sends the out-of-stock product modal view event with the screen, the product name and
 * comma-joined product IDs, and leaves out any entry whose value is empty, such as one built from
 * an empty ID list.
 */
package app.analytics3

import analytics2.AnalyticsTracker
import android.text.TextUtils
import javax.inject.Inject

class OosProductAnalytics @Inject constructor(val analytics: AnalyticsTracker) {
    fun trackOosProductModalView(screenName: String, productName: String, products: List<String>) {
        val data = mapOf(
            "cd.appPageName" to screenName,
            "cd.appProductName" to productName,
            "&&.products" to TextUtils.join(",", products)
        ).filterNot { (_, value) -> value.isNullOrEmpty() }

        AnalyticsTracker.sendEvent("OOS Product Modal View", data)
    }
}
