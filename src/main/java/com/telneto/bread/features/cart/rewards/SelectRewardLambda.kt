/*
 * When invoked as a suspending function, passes its reward to removeReward on the view model's
 * cart repository, even when that reward is null.
 */
package com.telneto.bread.features.cart.rewards

import com.telneto.bread.common.models.Reward

class SelectRewardLambda(private val viewModel: RewardsCartViewModel, private val reward: Reward?) :
    suspend () -> Unit {
    override suspend fun invoke() {
        val cartRepo = viewModel.cartRepository
        val selectedReward = reward
        cartRepo.removeReward(selectedReward)
    }
}
