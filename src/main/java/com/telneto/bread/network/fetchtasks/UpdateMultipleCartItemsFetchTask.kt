/*
 * Sends one update covering several items of a cart. init injects the cart service, and call()
 * passes the request to the inherited execute, typed to receive a Cart back.
 */
package com.telneto.bread.network.fetchtasks

import app.di3.ComponentHolder as AppInjector
import com.telneto.bread.common.models.Cart
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.CartService
import javax.inject.Inject

class UpdateMultipleCartItemsFetchTask(
    private val cartId: String?,
    private val cartItems: List<CartItem>?
) : RetrofitCallback<Cart>() {

    @Inject
    lateinit var cartService: CartService

    init {
        UpdateMultipleCartItemsFetchTask_MembersInjector.injectCartService(
            this,
            AppInjector.component.cartServiceProvider.get()
        )
    }

    fun call() {
        // The list is passed as given, so a null or empty list is left for the service to handle.
        execute(
            cartService.updateMultipleItems(
                cartId,
                cartItems
            )
        )
    }
}
