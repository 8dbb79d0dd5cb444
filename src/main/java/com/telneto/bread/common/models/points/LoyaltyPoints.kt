/*
 * Loyalty points display content, held as nested immutable data classes mapped from JSON with
 * Gson; the rewards screen and home card share one Content shape.
 */
package com.telneto.bread.common.models.points

import com.google.gson.annotations.SerializedName

data class LoyaltyPoints(
    val rewardsScreen: Content,
    val homeScreenCard: Content,
    val howItWorksScreen: HowItWorksScreen,
    val errorContent: ErrorContent?,
    val tierStatusDrawer: TierStatusDrawer?
) {
    data class ErrorContent(
        val title: String?,
        val subtitle: String?,
        val primaryCtaText: String?,
        val secondaryCtaText: String?,
        val secondaryCtaDeepLink: String?
    )

    /**
     * Nested in Content, so each screen can carry its own expiring-points prompt with separate web
     * and app links.
     */
    data class ExpiringPointsInfo(
        val title: String?,
        val subtitle: String?,
        val ctaText: String?,
        val secondaryCtaText: String?,
        val ctaWebV2URL: String?,
        val ctaAppV2URL: String?
    )

    data class HowItWorksScreen(
        val howToEarn: Content?
    )

    /**
     * Gson maps pendingPointsSubtitle to the JSON key subtitleV2; every other property here uses
     * its own name as key.
     */
    data class Content(
        val expiringPointsInfo: ExpiringPointsInfo?,
        val backgroundImageKey: String?,
        val iconImageKey: String?,
        val tierDisplayName: String?,
        val backgroundGradientColor: String?,
        val title: String?,
        val subtitle: String?,
        @SerializedName("subtitleV2")
        val pendingPointsSubtitle: String?,
        val ctaText: String?,
        val highlightColor: String?
    )
}
