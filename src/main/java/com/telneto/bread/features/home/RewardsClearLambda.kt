package com.telneto.bread.features.home

import com.telneto.bread.network.models.RewardsModel
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine that clears the cached rewards information, loads it again
 * and then refreshes the rewards card.
 */
class RewardsClearLambda(
    private val homeViewModel: HomeViewModel,
) {
    suspend fun invoke(scope: CoroutineScope) {
        // Cleared before the fetch so stale information is not reused.
        RewardsModel.clearInformation()
        val rewardsRepository = homeViewModel.rewardsRepository
        rewardsRepository.loadRewards()
        // Runs only after the fetch returns.
        homeViewModel.refreshRewardsCard()
    }
}
