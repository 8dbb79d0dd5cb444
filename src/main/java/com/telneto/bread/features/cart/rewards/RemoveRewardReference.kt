package com.telneto.bread.features.cart.rewards

import com.telneto.bread.common.models.Reward

class RemoveRewardReference(
    @JvmField val receiver: RewardsCartViewModel,
) : (Reward) -> Unit {
    /**
     * Sends each Reward's promo code to receiver.removeReward, keeping the view model strongly referenced.
     */
    override operator fun invoke(reward: Reward) {
        receiver.removeReward(reward.promoCode)
    }
}
