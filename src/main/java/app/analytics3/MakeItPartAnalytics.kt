/*
 * Reports a tap on the Make It Part call to action as one analytics event, with screen, category
 * and product details in its data map.
 */
package app.analytics3

import analytics2.AnalyticsTracker
import com.adobe.marketing.mobile.internal.util.g_2
import com.telneto.bread.common.extensions.wrapWithSemicolons
import javax.inject.Inject

class MakeItPartAnalytics @Inject constructor(val analytics: AnalyticsTracker) {

  fun trackMakeItPartCta(
    screenName: String,
    categoryName: String,
    productName: String,
    productId: String,
  ) {
    val formattedProducts = productId.wrapWithSemicolons()
    // The map is made mutable so that g_2.N can add the product name and products entries to it.
    val data = mapOf(
      "cd.pageName" to screenName,
      "cd.appProductCategory" to categoryName,
    ).toMutableMap().apply {
      g_2.N(this, "cd.appProductName", productName)
      g_2.N(this, "&&.products", formattedProducts)
    }

    AnalyticsTracker.sendEvent("Make It Part of a YP2 CTA tap", data)
  }
}
