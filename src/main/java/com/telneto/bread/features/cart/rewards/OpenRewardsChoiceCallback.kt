package com.telneto.bread.features.cart.rewards

import com.telneto.bread.common.models.Reward

class OpenRewardsChoiceCallback(
    @JvmField val receiver: RewardsCartViewModel,
) : (Reward) -> Unit {
    /**
     * Sends each Reward to receiver.showRewardChoices, the same forwarding as
     * OpenRewardsChoiceReference.
     */
    override operator fun invoke(reward: Reward) {
        receiver.showRewardChoices(reward)
    }
}
