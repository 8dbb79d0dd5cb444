/*
 * Requests a billing account's saved payment methods and hands the call to the inherited
 * RetrofitCallback execute.
 */
package com.telneto.bread.network.fetchtasks

import app.injection.AppGlobals
import com.telneto.bread.common.models.UserPaymentMethods
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.CreditCardsService
import javax.inject.Inject

class PaymentCardsFetchTask(private val billingId: String) : RetrofitCallback<UserPaymentMethods>() {

    @Inject
    lateinit var creditCardsService: CreditCardsService

    /**
     * Unlike several sibling tasks, the billing id here cannot be null.
     */
    fun call() {
        execute(creditCardsService.getSavedPaymentMethods(billingId))
    }

    init {
        val appComponent = AppGlobals.appComponent
        creditCardsService = appComponent.createCartService.get()
    }
}
