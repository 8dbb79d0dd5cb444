/*
 * A suspending function object that passes the reward and the chosen option's walletCode to
 * cartRepository.chooseRewardChoice when invoked.
 */
package com.telneto.bread.features.cart.rewards

import app.rewards.RewardChoice
import com.telneto.bread.common.models.Reward

class RedeemRewardChoiceCoroutine(
    private val viewModel: RewardsCartViewModel,
    private val reward: Reward,
    private val rewardChoice: RewardChoice,
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.cartRepository.chooseRewardChoice(reward, rewardChoice.walletCode)
    }
}
