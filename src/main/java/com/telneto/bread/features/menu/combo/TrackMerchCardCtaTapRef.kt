/*
 * Reports a merch card CTA tap with the card's CTA and title text, each falling back to an empty
 * string when missing.
 */
package com.telneto.bread.features.menu.combo

class TrackMerchCardCtaTapRef(private val receiver: ComboViewModel) : () -> Unit {
  override fun invoke() {
    val menuMerchandisingAnalytics = receiver.menuMerchandisingAnalytics
    val merchData = receiver.menuMerchCard
    menuMerchandisingAnalytics.trackMerchCardCta(merchData?.ctaText ?: "", merchData?.titleText ?: "")
  }
}
