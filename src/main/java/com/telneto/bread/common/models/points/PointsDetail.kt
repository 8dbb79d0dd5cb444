package com.telneto.bread.common.models.points

import androidx.annotation.Keep

@Keep
data class PointsDetail(
    val currentPointsBalance: Int?,
    val pendingPointsBalance: Int?,
    val dollarsToNextTier: String?,
    val pointsToNextPointThreshold: Int?,
    val cyreRixPlus: Boolean?,
    val cyreRixPlusExpiryDate: String?,
    val completedFirstPurchase: Boolean?,
    val tierName: String?,
    val maxPointsThreshold: Int?,
    val minPointsThreshold: Int?,
    val pointThresholds: List<Int>?,
    val purchasedRewardLimit: Int?,
    val pointsExpiryDate: String?,
) {
    /**
     *  Maps the tierName onto a TierType, checking the most specific tier first
     **/
    val tierType: TierType get() {
        // Must stay ahead of the MY_TELNETO_PLUS check, because that substring also matches sip
        // club names.
        if (tierName?.contains("MY_TELNETO_PLUS_SIP_CLUB") == true) return TierType.MY_TELNETO_PLUS_SIP_CLUB
        if (tierName?.contains("MY_TELNETO_PLUS") == true) return TierType.MY_TELNETO_PLUS
        // A null or unrecognised tierName falls back to MY_TELNETO.
        return TierType.MY_TELNETO
    }
}
