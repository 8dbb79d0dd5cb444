/*
 * Collects the shared RewardsFlowHolder.rewardsState into a RewardsFlowCollector for the view
 * model with argument 0, suspending invoke while collection runs.
 */
package com.telneto.bread.com.telneto.bread.views.accounthub.rewards

import com.telneto.bread.features.cart.rewards.RewardsFlowHolder
import kotlinx.coroutines.CoroutineScope

class CartOfferFlowCollector(private val viewModel: RewardsViewModel) {
  suspend fun invoke(scope: CoroutineScope) {
    RewardsFlowHolder.rewardsState.collect(RewardsFlowCollector(viewModel, 0))
  }
}
