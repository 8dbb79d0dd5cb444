/*
 * Asks the price service for the prices of one program at a cafe, adding the current auth token
 * and a config flag to the caller's values.
 */
package com.telneto.bread.subscriptions

import com.telneto.bread.common.models.CalculatePrices
import com.telneto.bread.network.utils.isUSCAttachEnabled
import retrofit2.Response

class CalculatePricesLambda(
    private val cafeId: Int,
    private val programId: Int,
    private val promoCode: String?,
    private val repository: SubscriptionRepository2,
    private val linkId: String?
) : suspend () -> Response<CalculatePrices.Response> {
    override suspend operator fun invoke(): Response<CalculatePrices.Response> {
        val authToken = repository.telnetoAccountManager.accountStore.getAuthToken()
        // Read from global config on each invocation and sent in the request next to the link id.
        val isUSCAttachEnabled2 = repository.globalConfigModel.isUSCAttachEnabled
        val request = CalculatePrices.Request(cafeId, programId, promoCode, authToken, linkId, isUSCAttachEnabled2)
        return repository.calculatePriceService.calculatePricesAsync(request)
    }
}
