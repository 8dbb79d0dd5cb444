/*
 * Requests the current cart's summary from the cart service, optionally with upsell, and receives
 * the result through the RetrofitCallback base it extends. Its dependencies are taken from the app
 * component when it is constructed, so call can run right after.
 */
package com.telneto.bread.fetchtasks

import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.models.Cart
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.CartService
import com.telneto.bread.order.CartModel
import com.telneto.bread.order.MenuModel
import app.di2.AppComponent
import javax.inject.Inject

class CartSummaryFetchTask(
        private val isIncludeUpsell: Boolean?) : RetrofitCallback<Cart>() {

    @Inject
    lateinit var cartService: CartService

    @Inject
    lateinit var cartModel: CartModel

    @Inject
    lateinit var menuModel: MenuModel

    init {
        // The lateinit fields are filled here from the component's providers, so they are set
        // before call runs; the cast throws if the component is of another type.
        val appComponent = TelnetoApp.getAppComponent() as AppComponent
        this.cartService = appComponent.cartServiceProvider.get()
        this.cartModel = appComponent.cartModelProvider.get()
        this.menuModel = appComponent.menuModelProvider.get()
    }

    fun call() {
        // A missing cart sends a null cartId, and isIncludeUpsell is passed on unchanged, null
        // included.
        execute(cartService.getCartSummaryLegacy(cartModel.cart?.cartId, isIncludeUpsell))
    }
}
