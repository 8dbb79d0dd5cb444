/*
 * Changes the subscription tier for a billing id: init injects the subscription service, and
 * call() passes the update request to the inherited execute, whose result type allows a null
 * Subscription.
 */
package com.telneto.bread.network.fetchtasks

import app.di3.ComponentHolder as AppInjector
import com.telneto.bread.common.models.Subscription
import com.telneto.bread.common.models.UpdateSubscriptionTierRequest
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.SubscriptionService
import javax.inject.Inject

class UpdateSubscriptionTierTask(
    private val billingId: String?,
    private val body: UpdateSubscriptionTierRequest
) : RetrofitCallback<Subscription?>() {
    @Inject
    lateinit var subscriptionService: SubscriptionService

    init {
        UpdateSubscriptionTierTask_MembersInjector.injectSubscriptionService(
            this,
            AppInjector.component.subscriptionServiceProvider.get()
        )
    }

    fun call() {
        // body is non-null by type, unlike billingId, which may be sent as null.
        execute(subscriptionService.updateSubscription(billingId, body))
    }
}
