/*
 * Sends the content-card redeem event, tagging it either as a home-screen click or with its page
 * name.
 */
package analytics2

import javax.inject.Inject

class ContentCardAnalytics @Inject constructor(
    val analytics: AnalyticsTracker
) {

    fun trackRedeemTap(cardTitle: String, pageName: String) {
        val mapToAdd = mutableMapOf(
            "cd.appContentCardsMessageIdentifier" to cardTitle
        )
        // Only the exact page name "Home" takes this branch, and in that case no cd.appPageName
        // entry is sent.
        if (pageName == "Home") {
            mapToAdd["cd.appHomescreenClick"] = "1"
            mapToAdd["cd.appHomescreenItemName"] = "LTO Content Card"
        } else {
            mapToAdd["cd.appPageName"] = pageName
        }

        analytics.sendEvent("Redeem Tap", mapToAdd)
    }
}
