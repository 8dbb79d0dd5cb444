/*
 * Asks the price service for one price, combining the constructor's cafe, promo and option ids
 * with the current auth token and the configured default program.
 */
package com.telneto.bread.subscriptions

import com.telneto.bread.common.models.CalculatePriceBody
import com.telneto.bread.common.models.CalculatePriceResponse
import retrofit2.Response

class CalculatePriceLambda(
    private val repository: SubscriptionRepository2,
    private val cafeId: Long,
    private val promoCode: String?,
    private val activeProgramOptionId: Int?,
    private val programTermOptionId: Long?
) : suspend () -> Response<CalculatePriceResponse> {
    override suspend operator fun invoke(): Response<CalculatePriceResponse> {
        val authToken = repository.telnetoAccountManager.accountStore.getAuthToken()
        val defaultSubscriptionProgramId = repository.globalConfigModel.defaultSubscriptionProgramId
        // The program id comes from global config, never from the caller; null promo and option
        // ids pass through unchanged.
        val calculatePriceBody = CalculatePriceBody(cafeId, authToken, defaultSubscriptionProgramId, promoCode, activeProgramOptionId, programTermOptionId)
        return repository.calculatePriceService.calculatePriceAsync(calculatePriceBody)
    }
}
