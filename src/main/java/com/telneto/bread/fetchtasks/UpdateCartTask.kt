/*
 * Sends the whole cart to the server as an update. The cart id is read from the cart itself, and
 * the Cart response goes to this callback through the inherited execute.
 */
package com.telneto.bread.fetchtasks

import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.models.Cart
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.CartService
import app.di2.DaggerAppComponent as AppComponentImpl
import javax.inject.Inject

class UpdateCartTask(var cart: Cart?) : RetrofitCallback<Cart>() {
    @Inject
    lateinit var cartService: CartService

    init {
        val appComponent = TelnetoApp.getAppComponent() as AppComponentImpl
        UpdateCartTask_MembersInjector.injectCartService(this, appComponent.cartServiceProvider.get())
    }

    fun call() {
        // If cart is null, both the id and the request body sent are null.
        execute(cartService.updateCart(cart?.cartId, cart))
    }
}
