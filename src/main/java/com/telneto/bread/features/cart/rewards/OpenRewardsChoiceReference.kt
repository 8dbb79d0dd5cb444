package com.telneto.bread.features.cart.rewards

import com.telneto.bread.common.models.Reward

class OpenRewardsChoiceReference(
    @JvmField val receiver: RewardsCartViewModel,
) : (Reward) -> Unit {
    /**
     * Sends each Reward to receiver.showRewardChoices, just like OpenRewardsChoiceCallback
     * does.
     */
    override operator fun invoke(reward: Reward) {
        receiver.showRewardChoices(reward)
    }
}
