/*
 * Same pattern as CartOfferFlowCollector but over the view model's pointsRepository.rewardsFlow,
 * with RewardsFlowCollector argument 1.
 */
package com.telneto.bread.com.telneto.bread.views.accounthub.rewards

import kotlinx.coroutines.CoroutineScope

class RepositoryRewardsCollector(private val viewModel: RewardsViewModel) {
  suspend fun invoke(scope: CoroutineScope) {
    viewModel.pointsRepository.rewardsFlow.collect(RewardsFlowCollector(viewModel, 1))
  }
}
