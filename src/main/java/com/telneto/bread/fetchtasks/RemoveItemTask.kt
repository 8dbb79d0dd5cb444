/*
 * Removes one item from a cart on the server. call() posts a CartUpdatedEvent, marks cartModel as
 * updating, then sends the removal request through the inherited execute, which handles the Cart
 * response.
 */
package com.telneto.bread.fetchtasks

import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.models.Cart
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.CartService
import com.telneto.bread.order.CartModel
import events.CartUpdatedEvent
import app.di2.DaggerAppComponent as AppComponentImpl
import com.telneto.bread.common.utils.EnforcerProvider as EventBus
import javax.inject.Inject

class RemoveItemTask(private val itemToRemove: CartItem?, private val cartId: String?) : RetrofitCallback<Cart>() {
    @Inject
    lateinit var cartModel: CartModel
    @Inject
    lateinit var cartService: CartService

    init {
        val appComponent = TelnetoApp.getAppComponent() as AppComponentImpl
        RemoveItemTask_MembersInjector.injectCartModel(this, appComponent.cartModelProvider.get())
        RemoveItemTask_MembersInjector.injectCartService(this, appComponent.cartServiceProvider.get())
    }

    fun call() {
        // announce the pending cart change
        EventBus.getInstance().post(CartUpdatedEvent())

        // The cart is marked as updating before the request is sent, so that state is already in
        // place when the response arrives.
        cartModel.markUpdating()

        // Network: Remove Item
        val seqNum: Long?
        if (itemToRemove != null) {
            seqNum = itemToRemove.sequenceNum
        } else
            seqNum = null

        execute(cartService.removeItem(cartId, seqNum))
    }
}
