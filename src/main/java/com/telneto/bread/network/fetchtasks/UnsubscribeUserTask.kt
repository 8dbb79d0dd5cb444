/*
 * Sends an unsubscribe request for one billing ID. The result type is Void, so the response
 * carries no typed body.
 */
package com.telneto.bread.network.fetchtasks

import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.SubscriptionService
import app.di2.AppComponent
import app.di3.ComponentHolder
import javax.inject.Inject

class UnsubscribeUserTask(val billingId: String?) : RetrofitCallback<Void>() {
    @Inject
    lateinit var subscriptionService: SubscriptionService

    init {
        val appComponent = ComponentHolder.appComponent
        UnsubscribeUserTask_MembersInjector.injectSubscriptionService(this, (appComponent as AppComponent).subscriptionServiceProvider.get())
    }

    fun call() {
        // The second argument is fixed at 1, so every instance sends the same value.
        val call = subscriptionService.unsubscribeCall(billingId, 1)
        execute(call)
    }
}
