/*
 * Supplies the product details screen with customization, nutrition, placard and favorites data by
 * wrapping repository and service calls. The constructor takes no arguments; init asks the app
 * component to fill the lateinit fields, so their values come from there. Three of the calls go
 * through ApiHelper.performOperation and run on Dispatchers.IO via flowOn, each producing a flow
 * of ResultState. The nutrition call instead returns the menu service's result directly.
 */
package com.telneto.bread.features.pdp

import app.auth2.AuthManager
import com.telneto.bread.TelnetoApp
import com.telneto.bread.common.models.CustomizationInformation
import com.telneto.bread.common.models.DynamicNutritionAndPricingRequest
import com.telneto.bread.common.models.Placard
import com.telneto.bread.common.utils.ResultState
import com.telneto.bread.network.models.CurrentMenuVersion
import com.telneto.bread.network.services.FavoritesService
import com.telneto.bread.network.services.MenuService
import com.telneto.bread.network.utils.ApiHelper
import com.telneto.bread.network.utils.GlobalConfigModel
import com.telneto.bread.order.OrderCartManager
import com.telneto.bread.order.OrderMenuRepository
import app.di2.AppComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

class PdpDataSource @Inject constructor() {
    @Inject
    lateinit var menuModel: OrderMenuRepository

    @Inject
    lateinit var orderRepository: OrderCartManager

    @Inject
    lateinit var telnetoAccountManager: AuthManager

    @Inject
    lateinit var favoritesService: FavoritesService

    @Inject
    lateinit var menuService: MenuService

    @Inject
    lateinit var globalConfigModel: GlobalConfigModel

    init {
        (TelnetoApp.getAppComponent() as AppComponent).injectProductDetails(this)
    }

    suspend fun getCustomizationInformation(cafeId: Long?, optSetId: Long): Flow<ResultState<CustomizationInformation?>> =
        ApiHelper.performOperation {
            (if (cafeId != null) {
                // When cafeId is given but that lookup yields null, the lookup is retried with the
                // current cafe from cafeIdProvider; a null cafeId goes straight to that fallback.
                menuModel.session.getCustomization(
                    cafeId,
                    optSetId
                )
            } else null) ?: menuModel.session.getCustomization(
                menuModel.cafeIdProvider.currentCafeId, optSetId
            )
        }.flowOn(Dispatchers.IO)

    suspend fun getNutritionAndDynamicPrice(
        cafeId: Long?, dynamicNutritionAndPricingRequest: DynamicNutritionAndPricingRequest
    ) = if (CurrentMenuVersion.nutritionVersion == null || !globalConfigModel.isFutureOrdersEnabled) {
        menuService.getNutritionAndDynamicPriceAsync(
            cafeId, dynamicNutritionAndPricingRequest
        )
    } else {
        menuService.getNutritionAndDynamicPriceAsync(
            cafeId,
            CurrentMenuVersion.nutritionVersion,
            dynamicNutritionAndPricingRequest
        )
    }

    suspend fun getPlacard(placardId: Long): Flow<ResultState<Placard?>> = ApiHelper.performOperation {
        menuModel.findPlacard(placardId)
    }.flowOn(Dispatchers.IO)

    suspend fun removeFavorite(favoriteId: Long) = ApiHelper.performOperation {
        favoritesService.removeFavorite(
            telnetoAccountManager.accountStore.customerId, favoriteId
        )
    }.flowOn(Dispatchers.IO)
}
