/*
 * Loads SubscriptionContent for one programId through SubscriptionService. The service is injected
 * from the app component in init, so call can run right after construction. The call is passed to
 * execute in the RetrofitCallback base.
 */
package com.telneto.bread.network.fetchtasks

import app.di2.AppComponent
import app.di3.ComponentHolder

import com.telneto.bread.common.models.SubscriptionContent
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.SubscriptionService

import javax.inject.Inject

class SubscriptionContentFetchTask(val programId: Long): RetrofitCallback<SubscriptionContent>() {

    @Inject
    lateinit var subscriptionService: SubscriptionService

    init {
        SubscriptionContentFetchTask_MembersInjector.injectSubscriptionService(
            this, (ComponentHolder.component as AppComponent).subscriptionServiceProvider.get())
    }

    fun call() {
        execute(subscriptionService.getContent(programId))
    }
}
