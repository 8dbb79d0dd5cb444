/*
 * Requests subscription program info: construction injects subscriptionService, and call() builds
 * the request and passes it to the inherited execute.
 */
package com.telneto.bread.network.fetchtasks

import com.telneto.bread.common.models.SubscriptionProgramInfo
import app.di3.ComponentHolder as NetworkInjector
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.SubscriptionService

import javax.inject.Inject

class SubscriptionProgramInfoFetchTask : RetrofitCallback<SubscriptionProgramInfo>() {
    @Inject
    lateinit var subscriptionService: SubscriptionService

    init {
        NetworkInjector.component().inject(this)
    }

    fun call() {
        // The argument is fixed at 1, so every call sends the same request.
        execute(subscriptionService.getSubscriptionProgramInfo(1))
    }
}
