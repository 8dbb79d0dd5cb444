/*
 * Returns the customer's loyalty information. It reuses RewardsModel.information when the
 * cafe-based check says no fetch is needed. Otherwise it requests the data with the active program
 * option, the term option and the billing id.
 */
package com.telneto.bread.repositories

import com.telneto.bread.common.models.RewardsInformation
import com.telneto.bread.network.models.RewardsModel

class CustomerLoyaltyLambda(private val repository: RewardsRepository) {
    suspend operator fun invoke(): RewardsInformation? {
        if (!RewardsModel.shouldFetchInformation(repository.cartModel.cafeId)) {
            return RewardsModel.information
        }
        val response = repository.discountService.getCustomerLoyalty(
            repository.subscriptionManager.getActiveSubscription()?.activeProgramOptionId,
                                repository.subscriptionManager.subscribedProgramTermOptionId(),
                                repository.telnetoAccountManager.accountManager.billingId)
        // A failed request returns null, and RewardsModel is not updated here.
        return if (response.isSuccessful) {
            response.body()
        } else {
            null
        }
    }

}
