/*
 * Reports the out-of-stock modal for non-required ingredients, with one event when the modal is
 * shown and one when Order Anyway is tapped. In both events, each list is comma-joined into a
 * single value.
 */
package app.analytics3

import analytics2.AnalyticsTracker
import android.text.TextUtils
import javax.inject.Inject

class OosIngredientAnalytics @Inject constructor(private val analytics: AnalyticsTracker) {

  /** The tracker these events go through, for callers that send an event of their own. */
  val analyticsClient: AnalyticsTracker get() = analytics

  fun trackIngredientModalView(
    ingredientNames: List<String>,
    screenName: String,
    productIds: List<String>,
    productName: String,
  ) {
    // The lists are comma-joined, so ["Onion","Olives"] becomes "Onion,Olives". Any entry that
    // ends up empty, such as products from an empty ID list, is dropped before sending.
    val data: Map<String, String> =
      mapOf(
        "cd.appPageName" to screenName,
        "cd.appProductName" to productName,
        "cd.appIngredientsList" to TextUtils.join(",", ingredientNames),
        "&&.products" to TextUtils.join(",", productIds),
      ).filterNot { it.value.isNullOrEmpty() }
    AnalyticsTracker.sendEvent("OOS Ingredient Modal View - Non-Required Ingredient", data)
  }

  fun trackOrderAnywayTap(productName: String, productIds: List<String>) {
    val data: Map<String, String> =
      mapOf(
        "cd.appProductName" to productName,
        "&&.products" to TextUtils.join(",", productIds),
      )
        .filterNot { it.value.isNullOrEmpty() }
    AnalyticsTracker.sendEvent("OOS Ingredient Modal Non-Required - Order Anyway CTA Tap", data)
  }
}
