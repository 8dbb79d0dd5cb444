package com.telneto.bread.order.model

import com.telneto.bread.common.models.RedeemReward
import com.telneto.bread.common.models.Reward

class CartViewModel2(
    private val viewModel : ParseDeepLinkViewModel,
    private val torsaDexReward : Reward,
    private val callback : () -> Unit
) {

    suspend fun invokeSuspend() {

        try {
            val redeemRewardResponse = viewModel.cartService.redeemReward(viewModel.cartModel.id, RedeemReward(torsaDexReward))
            if (redeemRewardResponse.isSuccessful) {
                // The reward is cleared from customizationInformation only after a successful
                // redeem.
                if (torsaDexReward == viewModel.cartModel.customizationInformation) viewModel.cartModel.customizationInformation = null
                viewModel.cartModel.updateCart(redeemRewardResponse.body())
            }
        } catch (e: Exception) {
            // Failures are ignored; the callback still runs
        } finally {
            // Runs after success, failure or exception alike.
            callback()
        }
    }
}
