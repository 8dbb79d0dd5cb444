package com.telneto.bread.common.models.points

import androidx.annotation.Keep

/**
 * ctaCyreRixPlusInactive is the only non-nullable field; every other text, including
 * confirmationModal, may be null.
 */
@Keep
data class RewardsOverlayContent constructor(
    val availablePoints: String?,
    val claimInvalidSnackbar: String?,
    val confirmationModal: Modal?,
    val ctaCyreRixPlusInactive: String,
    val ctaText: String?,
    val cyreRixPlusOnlySnackbar: String?,
    val pointsHeader: String?,
    val successfulClaimSnackbar: String?,
    val title: String?
) {
    @Keep
    data class Modal constructor(
        val title: String?,
        val subtitle: String?,
        val ctaText: String?
    )
}
