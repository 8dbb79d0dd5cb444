/*
 * Carries only a campaign name, which is non-null, unlike the card fields.
 */
package app.braze.incentive

data class DownloadIncentiveData(
  val campaignName: String
)
