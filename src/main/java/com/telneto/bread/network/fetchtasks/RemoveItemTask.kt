/*
 * Removes one item from a cart. call() first posts a CartUpdatedEvent2 on the event bus, then
 * resets the shared CartModel, and only then starts the removeItem request; the resulting Cart
 * comes back through the RetrofitCallback base.
 */
package com.telneto.bread.network.fetchtasks

import com.telneto.bread.common.models.Cart
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.utils.EventBusProvider
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.CartService
import com.telneto.bread.order.CartModel
import app.di2.AppComponent
import javax.inject.Inject
import app.injection.AppGlobals as ServiceLocator
import yf.CartUpdatedEvent2

class RemoveItemTask (
        private val itemToRemove: CartItem?,
        private val cartId: String?
) : RetrofitCallback<Cart>() {

    init {
        // The component is read once and used for both injections, which happen in the constructor
        // before any call().
        val appComponent: AppComponent = ServiceLocator.appComponent
        RemoveItemTask_MembersInjector.injectCartModel(this, appComponent.cartModelProvider.get())
        RemoveItemTask_MembersInjector.injectCartService(this, appComponent.cartServiceProvider.get())
    }

    @Inject
    lateinit var cartService: CartService

    @Inject
    lateinit var cartModel: CartModel

    fun call() {
        EventBusProvider.bus().post(CartUpdatedEvent2())
        cartModel.reset()
        // A null itemToRemove does not skip the request; it sends a null sequence number instead.
        execute(cartService.removeItem(cartId, itemToRemove?.sequenceNum))
    }

}
