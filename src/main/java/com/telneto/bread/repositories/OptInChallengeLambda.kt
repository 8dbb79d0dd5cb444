/*
 * Sends a challenge opt-in under the account's billing id, as a suspend function object that
 * returns the raw response to the caller.
 */
package com.telneto.bread.repositories

import com.telneto.bread.common.models.loyalty.OptInChallengeRequest

class OptInChallengeLambda(private val repository: RewardsRepository, private val requestBody: OptInChallengeRequest) : suspend () -> retrofit2.Response<Unit> {
    override suspend fun invoke(): retrofit2.Response<Unit> {
        return repository.discountService.optInChallenge(
            repository.telnetoAccountManager.accountManager.billingId,
            requestBody)
    }
}
