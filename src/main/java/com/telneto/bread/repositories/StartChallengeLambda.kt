/*
 * Starts a pending challenge for the account. It sends the billing id, the loyalty card number and
 * the challenge data, and returns the raw response with an untyped body.
 */
package com.telneto.bread.repositories

import com.telneto.bread.common.models.PendingChallengeDTO

class StartChallengeLambda(private val repository: RewardsRepository, private val pendingChallengeDTO: PendingChallengeDTO) {
    suspend operator fun invoke(): retrofit2.Response<Any?> {
        return repository.discountService.startChallenge(
            repository.telnetoAccountManager.accountManager.billingId,
                                   repository.telnetoAccountManager.accountManager.getLoyaltyCardNumber(),
            pendingChallengeDTO)
    }

}
