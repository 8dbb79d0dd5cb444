/*
 * Collects the points screen's content sections, which are read through Gson annotations, and
 * derives the labels for the screen's two tabs.
 */
package com.telneto.bread.common.models.points

import androidx.annotation.Keep
import coil.util.P
import com.google.gson.annotations.SerializedName
import com.telneto.bread.R
import com.telneto.bread.common.extensions.StringResource

/**
 * The SerializedName annotations map the JSON keys "copyPoints" and "copyPointsV2" onto
 * differently named properties.
 */
@Keep
data class PointsContent(
    val howToEarn: HowToEarn.Content?,
    @SerializedName("copyPoints")
    val potentialPointsMessaging: PotentialPointsMessaging?,
    @SerializedName("copyPointsV2")
    val potentialPoints: PotentialPoints?,
    val benefits: Benefits.Content?,
    val rewardsOverlay: RewardsOverlayContent?,
    val iconSavings: PointsIconData,
    val offerActivatedModal: OfferActivatedModal?,
    val rewardsScreenFooter: List<RewardsScreenFooter>?,
) {
  /**
   * The list always has the how-to-earn tab first and the benefits tab second, and each label
   * pairs a string resource with that section's tabName, which is null when the section is null.
   */
  val tabs: List<StringResource>
    get() = listOf(
      StringResource(P(R.string.how_to_earn_new, howToEarn?.tabName)),
      StringResource(P(R.string.benefits, benefits?.tabName))
    )
}
