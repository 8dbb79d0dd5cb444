/*
 * Looks up which order types a cafe offers, always asking the availability use case about exactly
 * two types, RPU and DINEIN.
 */
package com.telneto.bread.features.deeplink.handlers

import com.telneto.bread.common.models.OrderType
import com.telneto.bread.features.deeplink.usecase.CafeOrderTypeResult as AvailableOrderTypes
import com.telneto.bread.features.deeplink.usecase.CafeOrderTypesUseCase
import com.telneto.bread.network.utils.GlobalConfigModel
import javax.inject.Inject

class CafeAvailabilityHandler @Inject constructor(
        val globalConfigModel: GlobalConfigModel,
        val cafeAvailabilityUseCase: CafeOrderTypesUseCase) {

    suspend fun loadAvailableOrderTypes(cafeId: Long?): AvailableOrderTypes {
        // A null cafe id is passed on as is, together with the two order types in this order.
        return cafeAvailabilityUseCase.fetchAvailableOrderTypes(cafeId, listOf(OrderType.RPU, OrderType.DINEIN))
    }
}
