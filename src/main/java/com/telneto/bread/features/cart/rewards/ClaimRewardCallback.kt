package com.telneto.bread.features.cart.rewards

import com.telneto.bread.common.models.Reward
import app.rewards.RewardChoice
import app.rewards.RewardsChoiceModalData

internal class ClaimRewardCallback(
    private val viewModel: RewardsCartViewModel,
    private val choices: List<*>,
    private val reward: Reward,
    private val `$callbackIndex`: Int
) : (RewardChoice) -> Unit {
    override fun invoke(rewardChoice: RewardChoice) {
        when (this.`$callbackIndex`) {
            // Index 0 claims without changing the choice modal state.
            0 -> {
                viewModel.analytics()
                    .trackRewardsAction("Claim Reward Tap - Reward Card", choices)
                viewModel.claimReward(reward, rewardChoice)
            }

            else -> {
                viewModel.analytics()
                    .trackRewardsAction("Claim Reward Tap - Reward Card", choices)
                // Modal state is reset to a default RewardsChoiceModalData before claiming, after
                // the tap is tracked.
                viewModel.rewardsChoiceModalState.value = RewardsChoiceModalData()
                viewModel.claimReward(reward, rewardChoice)
            }
        }
    }
}
