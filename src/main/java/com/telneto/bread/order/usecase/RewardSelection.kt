package com.telneto.bread.order.usecase

import com.telneto.bread.common.models.Reward

/** The rewards chosen for the order being placed; the checkout clears them once it is placed. */
object RewardSelection {
    var selectedRewards: List<Reward> = emptyList()
}
