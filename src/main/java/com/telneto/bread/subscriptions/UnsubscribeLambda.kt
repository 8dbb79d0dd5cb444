/*
 * Sends an unsubscribe request for one program when invoked, returning the raw response.
 */
package com.telneto.bread.subscriptions

import retrofit2.Response

class UnsubscribeLambda(
    private val repository: SubscriptionRepository2,
    private val programId: Int
) : suspend () -> Response<Unit> {
    override suspend operator fun invoke(): Response<Unit> {
        val service = repository.subscriptionService
        // The account is identified by the stored customer id, not by an auth token.
        val billingId = repository.telnetoAccountManager.accountStore.customerId
        val programId = programId
        return service.unsubscribe(billingId, programId)
    }
}
