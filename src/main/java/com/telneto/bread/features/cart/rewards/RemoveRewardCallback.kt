package com.telneto.bread.features.cart.rewards

import com.telneto.bread.common.models.Reward

class RemoveRewardCallback(
    @JvmField val receiver: RewardsCartViewModel,
) : (Reward) -> Unit {
    /**
     * Sends each Reward's promo code to receiver.removeReward, the same forwarding as RemoveRewardReference.
     */
    override operator fun invoke(reward: Reward) {
        receiver.removeReward(reward.promoCode)
    }
}
