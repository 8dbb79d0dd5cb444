/*
 * Sends one subscribe request with the given billing id and registration through
 * SubscriptionService, and RetrofitCallback handles the response. The init block sets
 * subscriptionService from the application component's provider during construction, so call() can
 * run on a fresh instance with no separate injection step.
 */
package com.telneto.bread.network.fetchtasks

import com.telneto.bread.common.models.Subscription
import com.telneto.bread.common.models.SubscriptionRegistration
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.SubscriptionService
import app.di2.DaggerAppComponent as AppComponentImpl
import javax.inject.Inject
import app.di3.ComponentHolder as AppComponentHolder

class SubscribeUserTask(private val billingId: String?, private val subscriptionRegistration: SubscriptionRegistration?) : RetrofitCallback<Subscription>() {
    @Inject
    lateinit var subscriptionService: SubscriptionService

    fun call() {
        execute(subscriptionService.subscribe(billingId, subscriptionRegistration))
    }

    init {
        SubscribeUserTask_MembersInjector.injectSubscriptionService(
            this,
            (AppComponentHolder.component as AppComponentImpl).subscriptionServiceProvider.get()
        )
    }
}
