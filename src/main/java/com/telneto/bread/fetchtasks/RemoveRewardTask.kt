/*
 * Removes a reward, identified by its discount code, from the current cart through the cart
 * service, and reports the resulting Cart through the RetrofitCallback base. Both call overloads
 * begin a cart update on the cart model and then execute the request; the second also passes a
 * state-change callback.
 */
package com.telneto.bread.fetchtasks

import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.models.Cart
import com.telneto.bread.network.retrofit.AsyncRequestStateChangeCallback
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.CartService
import com.telneto.bread.order.CartModel
import app.di2.AppComponent
import javax.inject.Inject

class RemoveRewardTask(
        private val discountCode: String?
) : RetrofitCallback<Cart>() {

    @Inject
    lateinit var cartService: CartService

    @Inject
    lateinit var cartModel: CartModel

    init {
        val appComponent = TelnetoApp.getAppComponent() as AppComponent
        this.cartService = appComponent.cartServiceProvider.get()
        this.cartModel = appComponent.cartModelProvider.get()
    }

    fun call() {
        // The cart update is begun before the request is built and executed, so it comes before
        // any response this task handles.
        cartModel.beginCartUpdate()
        execute(cartService.removeRewardLegacy(cartModel.currentCartId(), discountCode))
    }

    fun call(asyncRequestStateChangeCallback: AsyncRequestStateChangeCallback<Cart>) {
        cartModel.beginCartUpdate()
        // Sends the same request as call(), but execute also gets asyncRequestStateChangeCallback
        // to report the request's state changes.
        execute(cartService.removeRewardLegacy(cartModel.currentCartId(), discountCode), asyncRequestStateChangeCallback)
    }
}
