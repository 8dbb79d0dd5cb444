package com.telneto.bread.repositories

import com.telneto.bread.common.models.RewardsInformation
import com.telneto.bread.common.models.points.RedeemPointsRequest
import retrofit2.Response

/**
 * Suspending request that redeems points through the discount service for the current account.
 */
class RedeemPointsCall(
    private val rewardsRepository: RewardsRepository,
    private val requestBody: RedeemPointsRequest
) : suspend () -> Response<RewardsInformation?> {

    /**
     * The customer id is read on each invocation, so every call uses whichever account the
     * repository's auth manager holds then.
     */
    override suspend fun invoke(): Response<RewardsInformation?> = rewardsRepository.run {
        discountService.redeemPoints(telnetoAccountManager.accountStore.customerId, requestBody)
    }
}
