package com.telneto.bread.com.telneto.bread.features.checkout

import app.cart.utils.CartHelper
import com.telneto.bread.order.OrderCartManager
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import com.telneto.bread.common.error.TelnetoException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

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

    /** Where an amount update stands: loading while the cart update runs; [error] is a failure it ended with. */
    data class AmountState(val isLoading: Boolean, val error: TelnetoException? = null)

    private val amountStates = MutableStateFlow(AmountState(isLoading = false))

    /** The amount updates' state, the latest first. */
    fun observeAmounts(): StateFlow<AmountState> = amountStates.asStateFlow()

    /** Updates the cart's tip to [decimal] and reports back through [callback]. */
    fun requestAmount(scope: CoroutineScope, decimal: BigDecimal, count: Int, callback: () -> Unit) {
        amountStates.value = AmountState(isLoading = true)
        // The runnable carries the callback, scope and count; CartHelper.updateTip receives it.
        val fb = CallbackTipRunnable({ amountStates.value = AmountState(isLoading = false); callback() }, this, decimal, scope, count, 0)
        CartHelper.updateTip(cartModel, decimal, fb)
    }
}
