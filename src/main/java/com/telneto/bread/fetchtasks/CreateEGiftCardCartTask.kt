/*
 * Creates a cart for the signed-in customer through the injected OrderCartManager, then starts a
 * cafe search whose success and error handlers are two CafeSearchCallback objects bound to that
 * same cart, differing only in their last argument. call returns null; its effects are the new
 * cart and the pending search.
 */
package com.telneto.bread.fetchtasks

import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.models.CafeSearchParameters
import com.telneto.bread.common.models.Cart
import com.telneto.bread.network.roboasync.RoboAsyncTask
import com.telneto.bread.order.CafeSearchCallback
import com.telneto.bread.order.OrderCartManager
import javax.inject.Inject

class CreateEGiftCardCartTask : RoboAsyncTask<Void?>() {

    @Inject
    lateinit var cartModel: OrderCartManager

    init {
        TelnetoApp.getAppComponent().inject(this)
    }

    override fun call(): Void? {
        val cartModel = cartModel
        val newCart = Cart(609996L, cartModel.customerSession.accountStore.customer)

        // The cart returned by createCart, not newCart, is what both search callbacks receive.
        val cart = cartModel.createCart(newCart)

        cartModel.menuRepository.searchCafes(
                CafeSearchParameters(609996L),
                CafeSearchCallback(cartModel, cart, 0)::invoke,
                CafeSearchCallback(cartModel, cart, 1)::invoke
        )

        return null
    }
}
