/*
 * Records an "Active Challenge View" analytics event by passing the challenge item's analytics
 * attributes to updateRewardsMap. It runs as a suspend job that takes a coroutine scope.
 */
package com.telneto.bread.features.home.rewards

import com.telneto.bread.com.telneto.bread.features.home.rewards.ChallengeData as RewardItem
import com.telneto.bread.features.cart.rewards.RewardsActions
import kotlinx.coroutines.CoroutineScope

class TrackActionJob(
    private val cartRewardsViewModel: RewardsActions,
    private val item: RewardItem,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        cartRewardsViewModel.updateRewardsMap("Active Challenge View", item.analyticsAttributes())
    }
}
