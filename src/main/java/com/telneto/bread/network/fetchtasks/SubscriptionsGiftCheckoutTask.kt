/*
 * Sends a subscription gift checkout request and receives a SubscriptionsGiftCheckoutResponse
 * through the RetrofitCallback base. The request object is fixed at construction. The init block
 * injects subscriptionService, and call() passes giftCheckout(request) to execute.
 */
package com.telneto.bread.network.fetchtasks

import com.telneto.bread.common.models.SubscriptionsGiftCheckoutRequest
import com.telneto.bread.common.models.SubscriptionsGiftCheckoutResponse
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.SubscriptionService
import javax.inject.Inject
import app.injection.AppGlobals as ServiceLocator

/**
 * The request parameter is non-null, so a task cannot exist without a checkout payload.
 */
class SubscriptionsGiftCheckoutTask(private val request: SubscriptionsGiftCheckoutRequest) : RetrofitCallback<SubscriptionsGiftCheckoutResponse>() {

    init {
        SubscriptionsGiftCheckoutTask_MembersInjector.injectSubscriptionService(this, ServiceLocator.appComponent.subscriptionServiceProvider.get())
    }

    @Inject
    lateinit var subscriptionService: SubscriptionService

    fun call() {
        execute(subscriptionService.giftCheckout(request))
    }
}
