/*
 * Removes several cart items in one request. The cart id and the list of sequence numbers go to
 * cartService.removeMultiple, and the returned call is handed to the inherited execute, which
 * receives the Cart response.
 */
package com.telneto.bread.fetchtasks

import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.models.Cart
import com.telneto.bread.common.models.SequenceNumberList
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.CartService
import app.di2.DaggerAppComponent as AppComponentImpl
import javax.inject.Inject

class RemoveMultipleItemsTask(private val cartId: String?, private val sequenceNumberList: SequenceNumberList?) : RetrofitCallback<Cart>() {
    @Inject
    lateinit var cartService: CartService

    init {
        val appComponent = TelnetoApp.getAppComponent() as AppComponentImpl
        // The cart service is taken from the app component so that call() can use it right after
        // construction.
        RemoveMultipleItemsTask_MembersInjector.injectCartService(this, appComponent.cartServiceProvider.get())
    }

    fun call() {
        execute(cartService.removeMultiple(cartId, sequenceNumberList))
    }
}
