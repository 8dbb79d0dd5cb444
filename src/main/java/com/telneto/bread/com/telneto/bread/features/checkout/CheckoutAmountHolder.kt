package com.telneto.bread.com.telneto.bread.features.checkout

import app.cart.utils.CartHelper
import com.telneto.bread.order.OrderCartManager
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

open class CheckoutAmountHolder @Inject constructor(
    val cartModel: OrderCartManager,
) {
    /**
     * With replay = 1, a collector that subscribes late still receives the latest amount event.
     */
    private val mutableAmountEvents = MutableSharedFlow<Any?>(replay = 1)
    /**
     * Exposes the same mutable flow, so outside code can emit into it too.
     */
    val amountEvents: MutableSharedFlow<Any?> = mutableAmountEvents

    /** Updates the cart's tip to [decimal] and reports back through [callback]. */
    fun requestAmount(scope: CoroutineScope, decimal: BigDecimal, count: Int, callback: () -> Unit) {
        // The runnable carries the callback, scope and count; CartHelper.updateTip receives it.
        val fb = CallbackTipRunnable(callback, this, decimal, scope, count, 0)
        CartHelper.updateTip(cartModel, decimal, fb)
    }
}
