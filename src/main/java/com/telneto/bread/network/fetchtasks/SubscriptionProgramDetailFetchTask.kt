/*
 * Fetches the list of SubscriptionProgramDetail entries for one programId through
 * SubscriptionService. The service is injected in init from the app component. call hands the
 * request to execute in the RetrofitCallback base.
 */
package com.telneto.bread.network.fetchtasks

import app.di2.AppComponent
import app.di3.ComponentHolder

import com.telneto.bread.common.models.SubscriptionProgramDetail
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.SubscriptionService

import javax.inject.Inject

class SubscriptionProgramDetailFetchTask(private val programId: Long): RetrofitCallback<List<SubscriptionProgramDetail>>() {

    @Inject
    lateinit var subscriptionService: SubscriptionService

    init {
        SubscriptionProgramDetailFetchTask_MembersInjector.injectSubscriptionService(
            this, (ComponentHolder.component as AppComponent).subscriptionServiceProvider.get())
    }

    fun call() {
        execute(subscriptionService.getProgramDetail(programId))
    }
}
