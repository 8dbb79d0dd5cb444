package com.telneto.bread.features.cart

import com.telneto.bread.features.cart.rewards.RewardsActions

class RewardsFetchRef(private val rewardsActions: RewardsActions) {
    suspend operator fun invoke() {
        // Waits for the rewards fetch; its outcome (a Boolean) is not used here.
        rewardsActions.awaitResult { }
    }
}
