/*
 * Sets the contactless flag on the current cart when call runs, then calls refreshCart, sends an
 * update built from that cart and sets cart loading to false. The cart model is taken from the app
 * component's provider in init, so it is set before call.
 */
package com.telneto.bread.fetchtasks

import com.telneto.bread.TelnetoApp
import com.telneto.bread.network.roboasync.RoboAsyncTask
import com.telneto.bread.order.CartModel
import app.di2.AppComponent
import javax.inject.Inject

class UpdateIsContactlessTask(private val isContactless: Boolean): RoboAsyncTask<Void?>() {

    @Inject
    lateinit var cartModel: CartModel

    init {
        UpdateIsContactlessTask_MembersInjector.injectCartModel(
            this,
            (TelnetoApp.getAppComponent() as AppComponent).cartModelProvider.get()
        )
    }

    override fun call(): Void? {
        cartModel.let { cartModel ->
            val isContactless = isContactless

            // With a null cart, nothing is updated and the loading state is left unchanged.
            cartModel.cart?.let { cart ->
                cart.setIsContactless(isContactless)
                cartModel.refreshCart()
                cartModel.updateCart(cartModel.buildCartUpdate(cart))
                cartModel.setCartLoading(false)
            }
        }

        return null
    }
}
