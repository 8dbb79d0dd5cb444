/*
 * Sends merch card and modal analytics events. Each CTA tap goes out with no data, named from the
 * CTA text plus the card title or message ID. Each view event carries the screen as its page type.
 */
package app.analytics3

import analytics2.AnalyticsTracker
import javax.inject.Inject

class MerchCardAnalytics @Inject constructor(private val analytics: AnalyticsTracker) {

  fun trackMerchCardCta(ctaText: String, title: String) {
    AnalyticsTracker.sendEventWithoutData(analytics, "$ctaText CTA - $title Merch Card")
  }

  fun trackMerchCardView(screenName: String, title: String) {
    val data = mutableMapOf(
      "cd.appPageType" to screenName,
    )

    AnalyticsTracker.sendEvent("$title Merch Card View", data)
  }
  fun trackModalCta(ctaText: String, messageId: String) {
    AnalyticsTracker.sendEventWithoutData(analytics, "$ctaText CTA - $messageId Modal")
  }

  fun trackModalView(messageId: String, screenName: String, categoryName: String?) {
    val data = mutableMapOf(
      "cd.appPageType" to screenName,
    )

    // A null category is left out of the map rather than sent as a value.
    categoryName?.let {
      data["cd.appProductCategory"] = it
    }

    AnalyticsTracker.sendEvent("$messageId Modal", data)
  }
}
