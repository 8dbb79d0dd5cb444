/*
 * Submits a gift request through SubscriptionService. The init block injects the service, and
 * call() passes submitGift(body) to execute in the RetrofitCallback base.
 */
package com.telneto.bread.network.fetchtasks

import com.telneto.bread.common.models.SubscriptionsGiftSubmitRequest
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.SubscriptionService
import javax.inject.Inject
import app.injection.AppGlobals as ServiceLocator

/**
 * The Void type argument means the callback expects no response body, and body is kept public on
 * the task.
 */
class SubscriptionsGiftSubmitFetchTask(val body: SubscriptionsGiftSubmitRequest) : RetrofitCallback<Void>() {
    init {
        SubscriptionsGiftSubmitFetchTask_MembersInjector.injectSubscriptionService(this, ServiceLocator.appComponent.subscriptionServiceProvider.get())
    }

    @Inject
    lateinit var subscriptionService: SubscriptionService

    fun call() {
        execute(subscriptionService.submitGift(body))
    }
}
