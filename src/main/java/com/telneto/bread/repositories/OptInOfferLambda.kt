/*
 * Sends an offer opt-in under the account's billing id and returns the raw Retrofit response for
 * the caller to check.
 */
package com.telneto.bread.repositories

import com.telneto.bread.common.models.loyalty.OptInOfferRequest
import retrofit2.Response

class OptInOfferLambda(private val repository: RewardsRepository, private val requestBody: OptInOfferRequest) : suspend () -> Response<Unit> {
   override suspend fun invoke(): Response<Unit> {
       return repository.discountService.optInOffer(repository.telnetoAccountManager.accountManager.billingId, requestBody)
    }

}
