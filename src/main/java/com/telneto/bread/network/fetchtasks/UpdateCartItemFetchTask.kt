/*
 * Sends an update for one cart item, keyed by cart id and sequence number, and hands the request
 * to the inherited execute. init injects both the cart service and the cart model before call()
 * can run.
 */
package com.telneto.bread.network.fetchtasks

import app.di3.ComponentHolder as AppInjector
import com.telneto.bread.common.models.Cart
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.CartService
import com.telneto.bread.order.CartModel as CartViewModel2
import javax.inject.Inject

class UpdateCartItemFetchTask(
    private val cartId: String?,
    private val sequenceNumber: Long?,
    private val cartItem: CartItem?
) : RetrofitCallback<Cart>() {

    @Inject
    lateinit var cartService: CartService

    @Inject
    lateinit var cartModel: CartViewModel2

    init {
        // Both fields are filled from one component lookup, each through its own provider.
        val component = AppInjector.component
        UpdateCartItemFetchTask_MembersInjector.injectCartService(this, component.cartServiceProvider.get())
        UpdateCartItemFetchTask_MembersInjector.injectCartModel(this, component.cartModelProvider.get())
    }

    fun call() {
        execute(
            cartService.updateItem(
                cartId,
                sequenceNumber,
                cartItem
            )
        )
    }
}
