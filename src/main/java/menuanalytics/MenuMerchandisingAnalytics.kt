package menuanalytics

import analytics2.AnalyticsTracker

/**
 * Analytics of the menu's merchandising: a category's merchandising card (seen, CTA tapped) and a
 * merchandised modal (seen, CTA tapped). Each is one event with its context data.
 */
class MenuMerchandisingAnalytics(val analytics: AnalyticsTracker) {

    fun trackCardView(pageName: String, titleText: String) {
        analytics.sendEvent(
            "Merch Card View",
            mapOf("cd.pageName" to pageName, "cd.appMerchCardTitle" to titleText)
        )
    }

    fun trackMerchCardCta(ctaText: String, titleText: String) {
        analytics.sendEvent(
            "Merch Card CTA Tap",
            mapOf("cd.appMerchCardCta" to ctaText, "cd.appMerchCardTitle" to titleText)
        )
    }

    /** A null category leaves the category out of the context data. */
    fun trackModalView(messageId: String, pageName: String, categoryName: String?) {
        val contextData = mutableMapOf<String, Any?>("cd.pageName" to pageName, "cd.appMerchModalId" to messageId)
        if (categoryName != null) {
            contextData["cd.appProductCategory"] = categoryName
        }
        analytics.sendEvent("Merch Modal View", contextData)
    }

    fun trackModalCta(ctaText: String, messageId: String) {
        analytics.sendEvent(
            "Merch Modal CTA Tap",
            mapOf("cd.appMerchModalCta" to ctaText, "cd.appMerchModalId" to messageId)
        )
    }
}
