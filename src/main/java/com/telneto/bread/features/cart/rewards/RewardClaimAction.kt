/*
 * Picks a reward action by constructor argument order. The order (reward, viewModel) gives index
 * 0, which shows the reward modal. The order (viewModel, reward) gives index 1, which applies the
 * reward.
 */
package com.telneto.bread.features.cart.rewards

import com.telneto.bread.com.telneto.bread.views.accounthub.aboutyou.DispatchLambda
import com.telneto.bread.common.models.Reward
import com.telneto.bread.common.utils.showRewardModal

internal class RewardClaimAction private constructor(
    private val `$callbackIndex`: Int,
    private val reward: Reward,
    private val viewModel: RewardsCartViewModel
) : () -> Unit {

    constructor(reward: Reward, viewModel: RewardsCartViewModel) :
            this(0, reward, viewModel)

    constructor(viewModel: RewardsCartViewModel, reward: Reward) :
            this(1, reward, viewModel)

    override fun invoke() {
        when (this.`$callbackIndex`) {
            0 -> {
                val rewardDiscCode = reward.discCode.toLong()
                // The modal is told whether the reward's disc code is usable. Any URL it reports
                // is routed to a DispatchLambda bound to this view model and reward.
                reward.showRewardModal(
                    RewardsCartViewModel.isRewardUsable(rewardDiscCode)
                ) { url ->
                    DispatchLambda(
                        28,
                        viewModel,
                        reward
                    )(url)
                }
            }

            else -> {
                viewModel.applyReward(reward, false)
            }
        }
    }
}
