/*
 * Redeems a reward against the current cart through CartService's redeemRewardLegacy and receives
 * the updated Cart through the RetrofitCallback base.
 */
package com.telneto.bread.fetchtasks

import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.models.Cart
import com.telneto.bread.common.models.RedeemReward
import com.telneto.bread.common.utils.EnforcerProvider
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.CartService
import com.telneto.bread.order.OrderCartManager
import app.events2.RewardRedeemedEvent
import javax.inject.Inject

class RedeemRewardFetchTask (
        val redeemReward: RedeemReward?
) : RetrofitCallback<Cart>() {

    @Inject
    lateinit var cartModel: OrderCartManager

    @Inject
    lateinit var cartService: CartService

    init {
        TelnetoApp.getAppComponent().apply {
            // The qualified this targets the task, since a bare this inside apply is the app
            // component.
            inject(this@RedeemRewardFetchTask)
        }
    }

    fun call() {
        // The event is posted before the request is sent, so listeners hear of it whether or not
        // the redemption succeeds.
        EnforcerProvider.getInstance().post(RewardRedeemedEvent())
        execute(cartService.redeemRewardLegacy(cartModel.cartId, redeemReward))
    }

}
