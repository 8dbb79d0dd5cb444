/*
 * Asks CartService to remove the current cart from a group order. Both dependencies are injected
 * by hand from the app component in init, so they are set before call() runs. call() reads the
 * cart id at call time and hands the request to execute.
 */
package com.telneto.bread.fetchtasks

import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.models.Cart
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.CartService
import com.telneto.bread.order.CartModel
import app.di2.DaggerAppComponent as AppComponent2
import javax.inject.Inject

class LeaveGroupOrderFetchTask : RetrofitCallback<Cart>() {
    @Inject
    lateinit var cartService: CartService

    @Inject
    lateinit var cartModel: CartModel

    init {
        val appComponent = TelnetoApp.getAppComponent() as AppComponent2
        LeaveGroupOrderFetchTask_MembersInjector.injectCartService(this, appComponent.cartServiceProvider.get())
        LeaveGroupOrderFetchTask_MembersInjector.injectCartModel(this, appComponent.cartModelProvider.get())
    }

    fun call() {
        execute(cartService.leaveGroupOrder(cartModel.currentCartId()))
    }
}
