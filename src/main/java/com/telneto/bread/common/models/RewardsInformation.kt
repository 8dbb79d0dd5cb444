/*
 * Holds a user's loyalty state as Gson builds it: rewards, points, subscription, challenge lists
 * and point balances per wallet code. Helper methods pick Talon One challenges by activation and
 * kind, and top-level extensions look up a balance by wallet code.
 */
package com.telneto.bread.common.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telneto.bread.common.models.points.LoyaltyPoints
import com.telneto.bread.common.models.points.PointsDetail

@Keep
class RewardsInformation(
    var rewards: List<Reward>?,
    val pointsDetail: PointsDetail?,
    val subscriptionDetail: SubscriptionDetail?,
    val pointsContent: LoyaltyPoints?,
    val talonOneChallenges: List<TalonOneChallenge>?,
    @SerializedName("optInOffers") val optInOffers: List<Reward>?,
) {

    /** Rewards alone (a cart's eligible and other rewards), with no points, subscription or challenges. */
    constructor(rewards: List<Reward>?) : this(rewards, null, null, null, null, null)

    @SerializedName("tierName")
    var tierName: String? = null

    @SerializedName("visitsTillNextCredit")
    var visitsTillNextCredit: Int? = null

    /**
     * Kotlin reads are capped at 8, so a stored 12 gives 8; null stays null.
     */
    @SerializedName("visitThreshold")
    var visitThreshold: Int? = null
        get() = field?.coerceAtMost(8)

    @SerializedName("pointBalances")
    var pointBalances: List<PointBalance>? = null

    var challenges: List<Challenge>? = listOf()

    var pendingChallenges: List<PendingChallenge>? = listOf()

    var completedChallenges: List<CompletedChallenge>? = listOf()

    var newlyAddedWalletCode: String? = null

    /**
     * Both filters return null when talonOneChallenges is null, and an empty list when nothing
     * matches.
     */
    fun getActivatedTalonOneBonusPointOffers() = talonOneChallenges?.filter { it.isActivated() && it.isBonusPointOffer() }

    fun getActivatedTalonOneChallenges() = talonOneChallenges?.filter { it.isActivated() && it.isOffer() }

}

fun List<PointBalance>.containsWalletCode(walletCode: Int?): Boolean =
    any { it.walletCode == walletCode }

/**
 * Gives 0.0 when no entry has the code, or its balance is null or not a number; "12.5" gives 12.5,
 * while "abc" gives 0.0.
 */
fun List<PointBalance>.findBalanceOfWalletCode(walletCode: Int?): Double =
    firstOrNull {
        it.walletCode == walletCode
    }?.balance?.toDoubleOrNull() ?: 0.0
