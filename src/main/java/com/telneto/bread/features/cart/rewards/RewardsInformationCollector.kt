/*
 * Suspending function value: given non-null RewardsInformation, it asks the view model to select
 * rewards with false as the second argument, then emits ChoseReward to
 * RewardsFlowHolder.rewardsEvents; null information emits nothing.
 */
package com.telneto.bread.features.cart.rewards

import com.telneto.bread.common.models.RewardsInformation
import kotlinx.coroutines.CoroutineScope

class RewardsInformationCollector(private val information: RewardsInformation?, private val viewModel: RewardsCartViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        information?.let {
            val selectedReward = viewModel.selectRewards(information.rewards, false)
            RewardsFlowHolder.rewardsEvents.emit(ChoseReward(information, selectedReward))
        }
    }


}
