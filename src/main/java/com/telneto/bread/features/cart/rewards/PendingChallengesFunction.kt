/*
 * Wraps RewardsCartViewModel.sortRewards as a plain function from pending challenges to reward
 * items, so it can be passed wherever that function type is expected.
 */
package com.telneto.bread.features.cart.rewards

import com.telneto.bread.com.telneto.bread.features.home.rewards.ChallengeData as RewardItem
import com.telneto.bread.common.models.PendingChallenge

class PendingChallengesFunction(
    private val viewModel: RewardsCartViewModel
) : Function1<List<PendingChallenge>, List<RewardItem>> {
    override fun invoke(pendingChallenges: List<PendingChallenge>): List<RewardItem> {
        return viewModel.sortRewards(pendingChallenges)
    }
}
