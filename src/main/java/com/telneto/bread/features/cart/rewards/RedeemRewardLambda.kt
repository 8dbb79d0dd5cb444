/*
 * A suspend lambda that sends one RedeemReward to the cart repository. The reward is captured at
 * construction and reused on every call.
 */
package com.telneto.bread.features.cart.rewards

import com.telneto.bread.common.models.RedeemReward

internal class RedeemRewardLambda(
    private val viewModel: RewardsCartViewModel,
    private val redeemReward: RedeemReward
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.cartRepository.redeemReward(redeemReward)
    }
}
