/*
 * Fetches nutrition and price information for a cafe, optionally for one cart item. It picks one
 * of three endpoints from the pricing context and the shared CurrentMenuVersion that MenuFetchTask
 * sets.
 */
package com.telneto.bread.network.fetchtasks

import app.injection.AppGlobals
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.DynamicNutritionAndPricingRequest
import com.telneto.bread.common.models.DynamicPricingRules
import com.telneto.bread.common.models.NutritionAndPriceInformation
import com.telneto.bread.network.models.CurrentMenuVersion
import com.telneto.bread.network.roboasync.RoboAsyncTask
import com.telneto.bread.network.services.MenuService
import com.telneto.bread.network.utils.GlobalConfigModel
import javax.inject.Inject

class NutritionAndPriceFetchTask(

    val cafeId: Long,
    var context: DynamicPricingRules.Context?
) : RoboAsyncTask<NutritionAndPriceFetchTask.SuccessEvent?>() {

    /**
     * Wraps the response body, which is null when the request was unsuccessful.
     */
    class SuccessEvent(
        val nutritionAndPriceInformation: NutritionAndPriceInformation?
    )

    /**
     * Set after construction and before the task runs. A null item becomes an empty list in
     * dynamic requests and is sent as null to the plain endpoint.
     */
    var cartItem: CartItem? = null

    @Inject
    lateinit var service: MenuService

    @Inject
    lateinit var globalConfigModel: GlobalConfigModel

    /**
     * Never returns null itself; a failed call shows up as a SuccessEvent holding null.
     */
    override fun call(): SuccessEvent {
        val nutritionAndPriceInformation: NutritionAndPriceInformation? =
            context.let {
                // Dynamic pricing applies only when the pricing context belongs to this cafe
                if (it != null && it.cafeId == cafeId) {
                    // Example: a context with cafeId 12 on a task for cafe 12 uses a dynamic
                    // request. A context with cafeId 7 falls through to the plain endpoint.
                    val cartItems = cartItem?.let { item -> listOf(item) } ?: listOf()
                    val request = DynamicNutritionAndPricingRequest(
                        it,
                        cartItems
                    )
                    // The versioned endpoint is used only when a nutrition version is already
                    // known and future orders are enabled.
                    if (CurrentMenuVersion.nutritionVersion != null &&
                        globalConfigModel.isFutureOrdersEnabled
                    ) {
                        service
                            .getNutritionAndDynamicPrice(cafeId, CurrentMenuVersion.nutritionVersion, request)
                            .execute().body()
                    } else {
                        service.getNutritionAndDynamicPrice(cafeId, request).execute().body()
                    }
                } else {
                    service.getNutritionAndPrice(cafeId, cartItem).execute().body()
                }
            }
        return SuccessEvent(nutritionAndPriceInformation)
    }

    init {
        val appComponent = AppGlobals.appComponent
        service = appComponent.createFavoritesRepository.get()
        globalConfigModel = appComponent.globalConfigModel.get()
    }
}
