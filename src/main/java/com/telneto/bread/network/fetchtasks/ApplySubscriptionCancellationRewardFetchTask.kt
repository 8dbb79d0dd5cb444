/*
 * Sends a request to apply a chosen cancellation reward option to a subscription, with no response
 * body expected. The service is injected in init, so call() can be used right after construction;
 * call() wraps subscription and option, then passes the built request to the inherited execute().
 */
package com.telneto.bread.network.fetchtasks

import com.telneto.bread.common.models.Subscription
import com.telneto.bread.common.models.SubscriptionRewardApplication
import com.telneto.bread.network.retrofit.RetrofitCallback
import com.telneto.bread.network.services.SubscriptionService

import app.di2.AppComponent
import app.di3.ComponentHolder

import javax.inject.Inject

class ApplySubscriptionCancellationRewardFetchTask(
  private val subscription: Subscription?,
  private val optionId: Long?,
) : RetrofitCallback<Void>() {
  @Inject
  lateinit var subscriptionService: SubscriptionService

  init {
    ApplySubscriptionCancellationRewardFetchTask_MembersInjector.injectSubscriptionService(
      this,
      (ComponentHolder.appComponent as AppComponent).subscriptionServiceProvider.get(),
    )
  }

  fun call() {
    val subscriptionRewardApplication = SubscriptionRewardApplication(subscription, optionId)
    // A null subscription sends a null customer id, because the safe call yields null instead of
    // failing.
    val call = subscriptionService.applySubscriptionCancellationRewardCall(
      subscription?.customerId,
      subscriptionRewardApplication,
    )
    execute(call)
  }
}
