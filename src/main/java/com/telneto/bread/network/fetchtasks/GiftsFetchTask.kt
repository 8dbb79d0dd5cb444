/*
 * Fetches the gift list for one program id. The init block injects subscriptionService from the
 * app component's provider, so call() can be used right after construction. call() hands the
 * fetchGifts request to execute in the RetrofitCallback base.
 */
package com.telneto.bread.network.fetchtasks

import com.telneto.bread.common.models.Gift
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.SubscriptionService
import javax.inject.Inject
import app.injection.AppGlobals as ServiceLocator

class GiftsFetchTask(private val programId: Long) : RetrofitCallback<List<Gift>>() {
    init {
        GiftsFetchTask_MembersInjector.injectSubscriptionService(this, ServiceLocator.appComponent.subscriptionServiceProvider.get())
    }

    @Inject
    lateinit var subscriptionService: SubscriptionService

    fun call() {
        execute(subscriptionService.fetchGifts(programId))
    }
}
