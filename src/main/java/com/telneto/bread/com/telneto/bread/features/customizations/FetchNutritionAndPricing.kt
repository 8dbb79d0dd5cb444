/*
 * Runs the nutrition and pricing call in a child coroutine of the caller's scope and reduces the
 * Retrofit response to its body.
 */
package com.telneto.bread.com.telneto.bread.features.customizations

import com.telneto.bread.common.models.DynamicNutritionAndPricingRequest
import com.telneto.bread.common.models.NutritionAndPriceInformation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class FetchNutritionAndPricing(
    private val repository: NutritionRepository,
    private val cafeId: Long?,
    private val request: DynamicNutritionAndPricingRequest
) {
    suspend operator fun invoke(scope: CoroutineScope): NutritionAndPriceInformation? {
        // The result is awaited straight after async, so the call adds no concurrency; Retrofit's
        // body() is null for an unsuccessful status or an empty body, and both return null.
        return scope
            .async {
                FetchNutritionCall(repository, cafeId, request).invoke()
            }
            .await()
            .body()
    }
}
