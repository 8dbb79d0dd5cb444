/*
 * Sends a request to add a payment card to a billing account through the injected
 * AddCreditCardService, and passes the resulting call to the RetrofitCallback base through
 * execute. The service is set in init, so call() can run right after construction.
 */
package com.telneto.bread.network.fetchtasks

import com.telneto.bread.common.models.AddCreditCardRequest
import com.telneto.bread.common.models.PaymentCard
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.AddCreditCardService
import app.injection.AppGlobals as Injector
import javax.inject.Inject

class AddCreditCardTask(private val billingId: String?, private val paymentCard: PaymentCard?) : RetrofitCallback<PaymentCard>() {
    @Inject
    lateinit var addCreditCardService: AddCreditCardService

    fun call() {
        // Only encBlock and isDefault of the card go into the request; a null paymentCard gives a
        // request with both fields null instead of failing here.
        val creditCardRequest = AddCreditCardRequest(paymentCard?.encBlock, paymentCard?.isDefault)
        execute(addCreditCardService.addCreditCard(billingId, creditCardRequest))
    }

    init {
        // Resolve the service from the app component
        AddCreditCardTask_MembersInjector.injectAddCreditCardService(
            this,
            Injector.component.addCreditCardServiceProvider.get() as AddCreditCardService
        )
    }
}
