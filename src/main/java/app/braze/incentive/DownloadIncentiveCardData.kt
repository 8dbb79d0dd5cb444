/*
 * Holds the title, description, button and link text, expiry days, promo code, event name and
 * campaign name for a download incentive card; it implements Serializable, so it can go through
 * Java serialization.
 */
package app.braze.incentive

import java.io.Serializable

data class DownloadIncentiveCardData(
  val title: String?,
  val description: String?,
  val ctaText: String?,
  val textlinkText: String?,
  val expirationDays: Int,
  val brazeEventName: String?,
  val promoCode: String?,
  val campaignName: String?
) : Serializable
