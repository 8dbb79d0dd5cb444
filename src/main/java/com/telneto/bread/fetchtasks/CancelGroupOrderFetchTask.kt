/*
 * Cancels one group-order cart by its ID through the injected cart service. The request is handed
 * to the RetrofitCallback<Cart> base through execute.
 */
package com.telneto.bread.fetchtasks

import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.models.Cart
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.CartService
import app.di2.AppComponent
import javax.inject.Inject

class CancelGroupOrderFetchTask(private val cartId: String) : RetrofitCallback<Cart>() {
    @Inject
    lateinit var cartService: CartService

    /**
     * The cart service is injected by hand in the constructor from the app component, so it is set
     * before call() can use it.
     */
    init {
        CancelGroupOrderFetchTask_MembersInjector.injectCartService(
            this,
            (TelnetoApp.getAppComponent() as AppComponent).cartServiceProvider.get()
        )
    }

    fun call() {
        execute(cartService.cancelGroupOrder(cartId))
    }
}
