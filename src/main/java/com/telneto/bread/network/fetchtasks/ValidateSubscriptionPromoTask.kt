/*
 * Checks a promo code against a subscription program for a billing ID. SubscriptionService is
 * injected at construction, and the PromoCodeValidation result goes to the inherited execute.
 */
package com.telneto.bread.network.fetchtasks

import com.telneto.bread.common.models.PromoCodeValidation
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.SubscriptionService
import app.di2.AppComponent
import app.di3.ComponentHolder
import javax.inject.Inject

class ValidateSubscriptionPromoTask(private val billingId: String?, private val promoCode: String?, private val programId: String?) : RetrofitCallback<PromoCodeValidation>() {
    @Inject
    lateinit var subscriptionService: SubscriptionService

    init {
        val appComponent = ComponentHolder.appComponent
        ValidateSubscriptionPromoTask_MembersInjector.injectSubscriptionService(this, (appComponent as AppComponent).subscriptionServiceProvider.get())
    }

    fun call() {
        // The service takes promoCode, programId, then billingId, which is not the constructor's
        // order. Reordering either side would silently swap these string values.
        val call = subscriptionService.validatePromoCode(promoCode, programId, billingId)
        execute(call)
    }
}
