/*
 * Suspending view-model extension that asks productDetailsHelper for nutrition and dynamic
 * pricing. It reads CafeIdModel.currentCafeId at call time and returns the raw Retrofit Response.
 */
package com.telneto.bread.views.mixandmatch

import com.telneto.bread.common.models.DynamicNutritionAndPricingRequest
import com.telneto.bread.common.models.NutritionAndPriceInformation
import com.telneto.bread.network.models.CafeIdModel
import retrofit2.Response

internal suspend fun MixAndMatchViewModel.fetchNutritionAndPricing(request: DynamicNutritionAndPricingRequest): Response<NutritionAndPriceInformation> =
    productDetailsHelper.getNutritionAndDynamicPrice(
        cafeId = CafeIdModel.currentCafeId,
        request,
    )
