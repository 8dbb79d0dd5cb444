package com.telneto.bread.order.model

import com.telneto.bread.common.models.RedeemReward
import com.telneto.bread.common.models.Reward
import com.telneto.bread.order.model.CartOfferPricing as ParseDeepLinkViewModel
import kotlinx.coroutines.CancellationException

class CartViewModel2(
    private val viewModel : ParseDeepLinkViewModel,
    private val torsaDexReward : Reward,
    private val callback : () -> Unit
) {

    suspend fun invokeSuspend() {

        try {
            val redeemRewardResponse = viewModel.cartService.redeemReward(viewModel.cartModel.cartId, RedeemReward(torsaDexReward))
            if (redeemRewardResponse.isSuccessful) {
                // The pending reward is cleared from the cart model only after a successful
                // redeem.
                if (torsaDexReward == viewModel.cartModel.reward) viewModel.cartModel.reward = null
                viewModel.cartModel.updateCart(redeemRewardResponse.body())
            }
        } catch (e: CancellationException) {
            // Cancellation propagates to the caller; the callback still runs
            throw e
        } catch (e: Exception) {
            // Other failures are ignored; the callback still runs
        } finally {
            // Runs after success, failure or exception alike.
            callback()
        }
    }
}
