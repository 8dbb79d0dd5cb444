/*
 * Bundles the screen arguments with the cart model and app services used by an order flow screen,
 * and derives the order type from those arguments.
 */
package com.telneto.bread.order

import android.content.SharedPreferences
import android.os.Bundle
import app.cart.utils.CartHelper
import app.injection.AppGlobals
import app.orderui.OrderFlowState
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.network.utils.RunningTaskCounter
import javax.inject.Inject

class OrderViewState(
    private val lifecycleOwner: OrderFlowState,
    @JvmField val arguments:Bundle?
) {
    @JvmField var orderTypeName:String? = null
    @Inject
    lateinit var  cartModel :CartModel
    @Inject
    lateinit var  runningTaskCounter :RunningTaskCounter
    @Inject
    lateinit var  sharedPreferences :SharedPreferences
    @Inject
    lateinit var  globalConfigModel :GlobalConfigModel


    init{

        val appComponent = AppGlobals.appComponent
        cartModel = appComponent.cartModelProvider.get()
        runningTaskCounter = RunningTaskCounter()
        sharedPreferences = appComponent.sharedPreferences()
        globalConfigModel = appComponent.globalConfigModelProvider.get()
    }


    /**
     * Any "type" argument that is not an OrderType2 falls back to CART, and so do a missing key or
     * null arguments.
     */
    val orderType: OrderType2
        get() {
            val arg = arguments.let{
                arguments?.get("type")
            }
            return if (arg is OrderType2) arg else OrderType2.CART
        }

    /**
     * Returns whatever CartHelper.isCurbsideAvailable reports for the cart model.
     */
    fun  isCartEmpty() = CartHelper.isCurbsideAvailable(cartModel)

}
