/*
 * Fetches the gift-card rules when invoked; unlike the other request lambdas here, it sends no
 * auth token or parameters.
 */
package com.telneto.bread.subscriptions

import com.telneto.bread.network.models.GiftCardRules
import retrofit2.Response

class GiftCardRulesLambda(
    private val repository: SubscriptionRepository2
) : suspend () -> Response<GiftCardRules> {
    override suspend operator fun invoke(): Response<GiftCardRules> {
        return repository.subscriptionService.getGiftCardRules()
    }
}
