/*
 * Sends a whole-cart update keyed by the cart's own id. init injects the cart service, and call()
 * passes the request to the inherited execute.
 */
package com.telneto.bread.network.fetchtasks

import app.di3.ComponentHolder as AppInjector
import com.telneto.bread.common.models.Cart
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.CartService
import javax.inject.Inject

class UpdateCartTask(
    var cart: Cart?
) : RetrofitCallback<Cart>() {

    @Inject
    lateinit var cartService: CartService

    init {
        UpdateCartTask_MembersInjector.injectCartService(
            this,
            AppInjector.component.cartServiceProvider.get()
        )
    }

    fun call() {
        // cart is a var, so call() sends whatever it holds at that moment; when it is null, the id
        // and the body both go out as null.
        execute(
            cartService.updateCart(
                cart?.cartId,
                cart
            )
        )
    }
}
