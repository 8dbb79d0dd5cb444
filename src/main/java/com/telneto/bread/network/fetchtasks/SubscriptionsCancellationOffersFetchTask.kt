/*
 * Fetches cancellation offers for one customer and program through SubscriptionService. Both
 * nullable IDs go to the service unchanged, and the resulting call is handed to the inherited
 * execute.
 */
package com.telneto.bread.network.fetchtasks

import com.telneto.bread.common.models.CancellationOffer
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.SubscriptionService
import app.di2.AppComponent
import app.di3.ComponentHolder
import javax.inject.Inject

class SubscriptionsCancellationOffersFetchTask(private val customerId: Long?, private val programId: Long?) : RetrofitCallback<CancellationOffer>() {

    @Inject
    lateinit var subscriptionService: SubscriptionService

    init {
        // Injection runs in init, so subscriptionService is set before call() can be reached.
        SubscriptionsCancellationOffersFetchTask_MembersInjector.injectSubscriptionService(this, (ComponentHolder.appComponent as AppComponent).subscriptionServiceProvider.get())
    }

    fun call() {
        execute(subscriptionService.getCancellationOffersCall(customerId, programId))
    }
}
