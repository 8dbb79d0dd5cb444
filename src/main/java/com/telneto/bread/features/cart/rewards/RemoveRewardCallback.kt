package com.telneto.bread.features.cart.rewards

import com.telneto.bread.common.models.Reward

class RemoveRewardCallback(
    @JvmField val receiver: RewardsCartViewModel,
) : (Reward) -> Unit {
    /**
     * Sends each Reward to receiver.removeReward, the same forwarding as RemoveRewardReference.
     */
    override operator fun invoke(reward: Reward) {
        RewardsCartViewModel::removeReward.invoke(receiver, reward)
    }
}
