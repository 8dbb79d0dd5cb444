/*
 * Changes the payment method of a subscription. call() wraps the chosen PaymentMethod in a request
 * body and sends it for the given billing ID through CreditCardsService, which is injected at
 * construction.
 */
package com.telneto.bread.network.fetchtasks

import com.telneto.bread.common.models.UpdatePaymentTypeBody
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.CreditCardsService
import app.di2.AppComponent
import app.di3.ComponentHolder
import app.core.common.payment.model.PaymentMethod
import javax.inject.Inject

class UpdateSubscriptionPaymentMethodTask(
    private val paymentMethodType: PaymentMethod,
    private val billingId: String?
) : RetrofitCallback<Void>() {

    @Inject
    lateinit var creditCardsService: CreditCardsService

    init {
        UpdateSubscriptionPaymentMethodTask_MembersInjector.injectCreditCardsService(this, (ComponentHolder.appComponent as AppComponent).creditCardsServiceProvider.get())
    }

    fun call() {
        // The body holds the toString text of paymentMethodType, so any change to that method's
        // output changes what the server receives.
        val updatePassword = UpdatePaymentTypeBody(paymentMethodType.toString())
        val call = creditCardsService.updateSubscriptionPaymentMethod(billingId, updatePassword)
        execute(call)
    }

}
