/*
 * Sends a cancellation reward request for a subscription, using the stored customer id parsed as a
 * Long, and returns the raw Retrofit response that carries the subscription list.
 */
package com.telneto.bread.subscriptions

import com.telneto.bread.common.models.Subscription
import com.telneto.bread.common.models.SubscriptionRewardApplication
import com.telneto.bread.network.services.SubscriptionService
import retrofit2.Response

suspend fun SubscriptionRepository2.applyCancellationRewardCall(
    subscription: Subscription,
    optionId: Long?,
): Response<List<Subscription>> {
    val subscriptionService: SubscriptionService = this.subscriptionService
    with(telnetoAccountManager.accountStore) {
        // A missing or non-numeric customer id becomes null, and null is still sent as the id
        // argument.
        customerId?.toLongOrNull()
    }.let { l ->
        subscriptionService
            .applySubscriptionCancellationReward(
                l,
                SubscriptionRewardApplication(subscription, optionId),
            )
    }.let { response ->
        return response
    }
}
