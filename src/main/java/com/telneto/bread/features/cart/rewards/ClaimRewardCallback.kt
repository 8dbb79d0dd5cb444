/*
 * Handles a chosen RewardChoice for one reward. It logs the claim tap with the wallet codes, then
 * redeems the choice through the view model. The callback index decides whether the choice modal
 * data is reset before redemption.
 */
package com.telneto.bread.features.cart.rewards

import com.telneto.bread.common.models.Reward
import com.telneto.bread.common.models.WalletCode
import app.rewards.RewardChoice
import app.rewards.RewardsChoiceModalData

internal class ClaimRewardCallback(
    private val viewModel: RewardsCartViewModel,
    private val choices: List<WalletCode>,
    private val reward: Reward,
    private val `$callbackIndex`: Int
) : (RewardChoice) -> Unit {
    override fun invoke(rewardChoice: RewardChoice) {
        when (this.`$callbackIndex`) {
            0 -> {
                viewModel.rewardsAnalytics
                    .trackRewardsAction("Claim Reward Tap - Reward Card", choices)
                viewModel.redeemRewardChoice(reward, rewardChoice)
            }

            else -> {
                viewModel.rewardsAnalytics
                    .trackRewardsAction("Claim Reward Tap - Reward Card", choices)
                // Replaced before redeemRewardChoice runs, so the redemption call sees fresh modal
                // data.
                viewModel.rewardsChoiceModal = RewardsChoiceModalData()
                viewModel.redeemRewardChoice(reward, rewardChoice)
            }
        }
    }
}
