/*
 * Fetches cancellation offers for a given subscription when invoked, returning the raw response.
 */
package com.telneto.bread.subscriptions

import com.telneto.bread.common.models.CancellationOffer
import com.telneto.bread.common.models.Subscription
import retrofit2.Response

class CancellationOffersLambda(
    private val repository: SubscriptionRepository2,
    private val subscription: Subscription?
) : suspend () -> Response<CancellationOffer> {
    override suspend operator fun invoke(): Response<CancellationOffer> {
        // With a null subscription, both the customer id and the program id are sent as null.
        return repository.subscriptionService.getCancellationOffers(subscription?.customerId, subscription?.programId)
    }
}
