/*
 * Wraps one suspend call to the menu service's nutrition and dynamic price endpoint, returning the
 * raw Retrofit response so the caller decides how to read its status and body.
 */
package com.telneto.bread.com.telneto.bread.features.customizations

import com.telneto.bread.common.models.DynamicNutritionAndPricingRequest
import com.telneto.bread.common.models.NutritionAndPriceInformation
import retrofit2.Response

class FetchNutritionCall(
    private val repository: NutritionRepository,
    private val cafeId: Long?,
    private val request: DynamicNutritionAndPricingRequest,
) {

    suspend operator fun invoke(): Response<NutritionAndPriceInformation> =
        repository.menuService.getNutritionAndDynamicPriceAsync(cafeId, request)

}
