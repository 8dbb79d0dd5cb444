/*
 * Exposes the view model's reward selection as a function, with its flag fixed to false.
 */
package com.telneto.bread.features.cart.rewards

import com.telneto.bread.common.models.Reward

class AllRewardsDataReference(private val viewModel: RewardsCartViewModel) : (List<Reward>) -> List<CartRewardData> {
    override fun invoke(rewards: List<Reward>) = viewModel.selectRewards(rewards, false)
}
