/*
 * Applies order-level special instructions to the cart held by the injected cart model. call()
 * writes them into the current cart, increments pendingRequests, replaces the cart with the result
 * of createCart and calls finishPending(false), returning null.
 */
package com.telneto.bread.network.fetchtasks

import app.di3.ComponentHolder as AppInjector
import com.telneto.bread.network.l.FetchTask
import com.telneto.bread.order.CartModel as CartViewModel2
import javax.inject.Inject

class UpdateOrderLevelInstructionsTask(
    private val specialInstructions: String
) : FetchTask<Void>() {

    @Inject
    lateinit var cartModel: CartViewModel2

    init {
        UpdateOrderLevelInstructionsTask_MembersInjector.injectCartModel(
            this,
            AppInjector.component.cartModelProvider.get()
        )
    }

    override fun call(): Void? {
        val cartModel = cartModel
        val inst = specialInstructions
        val cart = cartModel.cart
        // Throws if the model has no cart yet, so a cart must exist before call() runs.
        cart!!.setSpecialInstructions(inst)
        cartModel.pendingRequests++
        cartModel.setCart(cartModel.createCart(cart))
        cartModel.finishPending(false)
        return null
    }
}
