/*
 * Groups the loyalty header data that RewardsAndOffersScreenViewState holds as its nullable
 * rewardsHeaderData: tier and title text, point counts, the threshold list, expiry details, and
 * the tap and drawer callbacks.
 */
package com.telneto.bread.com.telneto.bread.features.home.rewards

import com.telneto.bread.common.models.points.LoyaltyPoints
import com.telneto.bread.features.tierstatus.TierStatusDrawerData
import com.telneto.bread.com.telneto.bread.views.accounthub.rewards.HideTierStatusDrawerFunction
import com.telneto.bread.com.telneto.bread.views.accounthub.rewards.HowItWorksTapRef
import com.telneto.bread.com.telneto.bread.views.accounthub.rewards.ManageSubscriptionRef
import com.telneto.bread.com.telneto.bread.views.accounthub.rewards.ShowTierStatusDrawerFunction
import com.telneto.bread.com.telneto.bread.views.accounthub.rewards.TierStatusDrawerClosedFunction

/**
 * currentPoints, pendingPoints and minThreshold are non-null Ints, while most display text is a
 * nullable String. The tier status drawer has its own nullable tierStatusDrawerData and three
 * separate callbacks of the show, hide and closed function types.
 */
data class RewardsHeaderData(
    val iconImageKey: String?,
    val tier: String?,
    val title: String?,
    val ctaText: String?,
    val currentPoints: Int,
    val pendingPoints: Int,
    val highlightColor: String?,
    val progressBarText: String?,
    val pointThresholds: List<PointThreshold>,
    val minThreshold: Int,
    val pointsExpiryDate: String?,
    val expiringPointsInfo: LoyaltyPoints.ExpiringPointsInfo?,
    val onHowItWorksTap: HowItWorksTapRef,
    val onManageSubscriptionTap: ManageSubscriptionRef,
    val tierStatusDrawerData: TierStatusDrawerData?,
    val onTierDetailsTap: ShowTierStatusDrawerFunction,
    val onTierStatusDrawerDismiss: HideTierStatusDrawerFunction,
    val onTierStatusDrawerClosed: TierStatusDrawerClosedFunction,
)
