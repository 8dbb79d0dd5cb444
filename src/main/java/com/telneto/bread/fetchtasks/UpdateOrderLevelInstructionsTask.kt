/*
 * Sets the special instructions on the cart that cartModel holds, then lets cartModel react to the
 * change, builds an update request from the cart and submits it. call() always returns null.
 */
package com.telneto.bread.fetchtasks

import com.telneto.bread.TelnetoApp
import com.telneto.bread.order.CartModel
import com.telneto.bread.network.l.FetchTask
import app.di2.DaggerAppComponent as AppComponentImpl
import javax.inject.Inject

/**
 * Task to update the special instructions on the cart.
 */

class UpdateOrderLevelInstructionsTask(private val specialInstructions: String) : FetchTask<Void>() {
    @Inject
    lateinit var cartModel: CartModel

    init {
        val appComponent = TelnetoApp.getAppComponent() as AppComponentImpl
        UpdateOrderLevelInstructionsTask_MembersInjector.injectCartModel(this, appComponent.cartModelProvider.get())
    }

    override fun call(): Void? {
        val cart = cartModel.cart
        cart.specialInstructions = specialInstructions
        // onCartChanged runs after the field is set and before the request is built, so listeners
        // see the new instructions first.
        cartModel.onCartChanged()
        val updatedCart = cartModel.toUpdateRequest(cart)
        // The submission goes through cartModel rather than a service held here.
        cartModel.submitUpdate(updatedCart)

        return null
    }
}
