/*
 * Fetches a billing id's subscriptions, with an option to ask for extra promotion details in the
 * same request. The boolean picked at construction decides what second argument call() sends to
 * the service.
 */
package com.telneto.bread.network.fetchtasks

import app.injection.AppGlobals
import com.telneto.bread.common.models.Subscriptions
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.SubscriptionService
import javax.inject.Inject

class SubscriptionsFetchTask(
    private val billingId: String,
    private val requestPromoInformation: Boolean
) : RetrofitCallback<Subscriptions>() {
    @Inject
    lateinit var subscriptionService: SubscriptionService
    fun call() {
        execute(
            subscriptionService.getSubscriptions(
                billingId,
                if (requestPromoInformation) listOf(
                    "promotions",
                    "renewalAmount",
                    "upcomingRenewals"
                ) else null
            )
        )
    }

    /**
     * Placed after call() in the source, this init still runs at construction, since functions do
     * not affect initializer order.
     */
    init {
        SubscriptionsFetchTask_MembersInjector.injectSubscriptionService(
            this,
            AppGlobals.component.subscriptionServiceProvider.get()
        )
    }
}
