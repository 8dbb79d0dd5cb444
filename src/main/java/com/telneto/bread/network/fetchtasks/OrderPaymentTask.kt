/*
 * Sends a payment for a cart through OrderService and gets back a PaymentSummary via the
 * RetrofitCallback base. The four constructor values are kept unchanged and passed to pay() in
 * that same order when call() runs.
 */
package com.telneto.bread.network.fetchtasks

import com.telneto.bread.common.models.PaymentRequest
import com.telneto.bread.common.models.PaymentSummary
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.OrderService
import javax.inject.Inject
import app.injection.AppGlobals as ServiceLocator

class OrderPaymentTask(private val cartId: String?, private val paymentRequest: PaymentRequest?, private val canHandleZipRePrompt: Boolean, private val skipOrderSlotting: Boolean) : RetrofitCallback<PaymentSummary>() {
    init {
        // Injection has to finish before call(), because orderService is lateinit and reading it
        // unset would throw.
        OrderPaymentTask_MembersInjector.injectOrderService(this, ServiceLocator.appComponent.orderServiceProvider.get())
    }

    @Inject
    lateinit var orderService: OrderService

    fun call() {
        execute(orderService.pay(cartId, paymentRequest, canHandleZipRePrompt, skipOrderSlotting))
    }
}
