package com.telneto.bread.features.home

import com.telneto.bread.common.composables.layout.modals.ModalData
import com.telneto.bread.common.models.RewardsInformation

/**
 * The banner is enabled only for points users. Rewards may be null and must be handled by the
 * renderer.
 */
data class UserRewardsBanner(
    val rewards: RewardsInformation?,
    val isPointsUser: Boolean,
    val expiringPointsModalData: ModalData?,
    /** True when the home rewards list leaves out its visits progress bar. */
    @JvmField val hideProgress: Boolean = false
) :
    JoinCardBase(
        null, isPointsUser, 0
    )
