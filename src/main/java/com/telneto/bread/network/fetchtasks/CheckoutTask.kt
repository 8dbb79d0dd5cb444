/*
 * Runs one cart checkout request as a RetrofitCallback. The init block fills cartService from the
 * app component, and call() passes the checkout call for cartId to execute, with the Cart result
 * handled by the base class.
 */
package com.telneto.bread.network.fetchtasks

import com.telneto.bread.common.models.Cart
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.CartService
import javax.inject.Inject
import app.injection.AppGlobals as ServiceLocator

class CheckoutTask(private val cartId: String?) : RetrofitCallback<Cart>() {
    init {
        // This runs before any call(). A lateinit field with no initializer is not reset
        // afterwards, so the injected service stays in place.
        CheckoutTask_MembersInjector.injectCartService(this, ServiceLocator.appComponent.cartServiceProvider.get())
    }

    @Inject
    lateinit var cartService: CartService

    fun call() {
        execute(cartService.checkout(cartId, true))
    }
}
