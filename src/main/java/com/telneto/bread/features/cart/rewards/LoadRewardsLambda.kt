/*
 * A suspend block that loads rewards into the given callback. It fits a coroutine builder's block
 * shape but does not use the scope argument.
 */
package com.telneto.bread.features.cart.rewards

import com.telneto.bread.common.models.RewardsInformation
import kotlinx.coroutines.CoroutineScope

internal class LoadRewardsLambda(
    private val viewModel: RewardsCartViewModel,
    private val callback: (RewardsInformation) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadRewards(callback)
    }
}
