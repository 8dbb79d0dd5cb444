/*
 * Wraps RewardsCartViewModel.filterRewards as a function value, mapping a nullable challenge list
 * to ChallengeData items imported under the alias RewardItem.
 */
package com.telneto.bread.features.cart.rewards

import com.telneto.bread.common.models.Challenge
import com.telneto.bread.com.telneto.bread.features.home.rewards.ChallengeData as RewardItem

class ChallengesDataReference(private val receiver: RewardsCartViewModel) : (List<Challenge>?) -> List<RewardItem> {
    override fun invoke(challenges: List<Challenge>?): List<RewardItem> {
        return receiver.filterRewards(challenges)
    }

}
