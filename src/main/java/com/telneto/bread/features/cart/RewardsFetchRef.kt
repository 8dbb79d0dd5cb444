package com.telneto.bread.features.cart

import com.telneto.bread.features.cart.bakeryUpsellDrawer.UpsellDrawerCallbacks
import com.telneto.bread.features.cart.rewards.RewardsActions

internal class RewardsFetchRef(private val rewardsActions: RewardsActions) {
    suspend operator fun invoke() {
        // Builds a new UpsellDrawerCallbacks on every call instead of reusing one.
        rewardsActions.awaitResult(UpsellDrawerCallbacks(8))
    }
}
