/*
 * Logs a merch card CTA tap with the view model's current card CTA and title texts, sending empty
 * strings when the card or either text is null.
 */
package com.telneto.bread.features.menu.productgrid

class TrackMerchCardCtaTapReference(private val receiver: ProductGridViewModel) : Function0<Unit> {
    override fun invoke() {
        val analytics = receiver.menuMerchandisingAnalytics
        val ctaText = receiver.merchCard?.ctaText ?: ""
        val titleText = receiver.merchCard?.titleText
        analytics.trackMerchCardCta(ctaText, titleText ?: "")
    }
}
