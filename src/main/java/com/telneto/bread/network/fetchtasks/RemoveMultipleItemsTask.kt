/*
 * Removes several cart lines at once, identified by a SequenceNumberList within one cart, and
 * expects the updated Cart back. Both injected fields are filled in init, before call() can run.
 */
package com.telneto.bread.network.fetchtasks

import app.injection.AppGlobals
import com.telneto.bread.common.models.Cart
import com.telneto.bread.common.models.SequenceNumberList
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.CartService
import com.telneto.bread.order.CartModel
import javax.inject.Inject

class RemoveMultipleItemsTask(
    private val cartId: String?,
    private val sequenceNumberList: SequenceNumberList?
) : RetrofitCallback<Cart>() {

    @Inject
    lateinit var cartService: CartService

    @Inject
    lateinit var cartModel: CartModel

    init {
        val component = AppGlobals.component
        RemoveMultipleItemsTask_MembersInjector.injectCartService(this, component.cartServiceProvider.get())
        RemoveMultipleItemsTask_MembersInjector.injectCartModel(this, component.cartModelProvider.get())
    }

    fun call() {
        // The cart id and the sequence list go to the service unchanged even when null, and the
        // response body is typed as a Cart.
        execute(cartService.removeMultiple(cartId, sequenceNumberList))
    }
}
