package com.telneto.bread.repositories

import com.telneto.bread.common.models.loyalty.OptInOfferRequest
import retrofit2.Response

class OptInOfferLambda(private val repository: RewardsRepository, private val requestBody: OptInOfferRequest) {
   /**
    * Sends the account's billing id with the request and returns the raw response unchecked.
    */
   suspend operator fun invoke(): Response<Unit> {
       return repository.discountService.optInOffer(repository.telnetoAccountManager.accountManager.billingId, requestBody)
    }

}
