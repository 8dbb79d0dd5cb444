/*
 * Injects CartService from the app component at construction. call() passes the cart id, which may
 * be null, with a true flag and hands the request to execute.
 */
package com.telneto.bread.fetchtasks

import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.models.Cart
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.CartService
import app.di2.DaggerAppComponent as AppComponent2
import javax.inject.Inject

/**
 * RetrofitCallback to StartCheckout
 */
class CheckoutTask(private val cartId: String?) : RetrofitCallback<Cart>() {
    @Inject
    lateinit var cartService: CartService

    init {
        CheckoutTask_MembersInjector.injectCartService(this, (TelnetoApp.getAppComponent() as AppComponent2).cartServiceProvider.get())
    }

    fun call() {
        execute(cartService.checkout(cartId, true))
    }
}
