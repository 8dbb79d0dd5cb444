/*
 * Fetches the user's subscriptions when invoked, using the current auth token.
 */
package com.telneto.bread.subscriptions

import com.telneto.bread.common.models.Subscriptions
import retrofit2.Response

class SubscriptionsLambda(
    private val repository: SubscriptionRepository2
) : suspend () -> Response<Subscriptions> {
    override suspend operator fun invoke(): Response<Subscriptions> {
        // Names passed as the service's includes parameter on every request.
        val includes = listOf("promotions", "renewalAmount", "upcomingRenewals")
        return repository.subscriptionService.getSubscriptionsAsync(repository.telnetoAccountManager.accountStore.getAuthToken(), includes)
    }
}
