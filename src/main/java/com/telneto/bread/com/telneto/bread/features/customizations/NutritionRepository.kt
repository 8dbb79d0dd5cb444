/*
 * Fetches nutrition and dynamic pricing for a cafe on the IO dispatcher and turns any failure
 * except cancellation into null. The service is a public property because the call wrappers reach
 * it through this repository.
 */
package com.telneto.bread.com.telneto.bread.features.customizations

import com.telneto.bread.common.models.DynamicNutritionAndPricingRequest
import com.telneto.bread.common.models.NutritionAndPriceInformation
import com.telneto.bread.network.services.MenuService
import logging.Logger2
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NutritionRepository @Inject constructor(
    val menuService: MenuService
) {

    suspend fun fetchNutritionAndPricing(
        cafeId: Long?,
        request: DynamicNutritionAndPricingRequest
    ): NutritionAndPriceInformation? {
        // Invoke backend interface
        try {
            // withContext moves the network call off the caller's thread and provides the scope in
            // which FetchNutritionAndPricing launches its child coroutine.
            return withContext(
                Dispatchers.IO
            ) { FetchNutritionAndPricing(this@NutritionRepository, cafeId, request).invoke(this) }
        } catch (e: CancellationException) {
            // Rethrown so cancellation keeps propagating instead of being swallowed as a null
            // result by the Exception branch below.
            throw e
        } catch (e: Exception) {
            // Any other failure is logged and reported as null, the same result as an empty response
            // body.
            Logger2.d(e)
            return null;
        }
    }
}
