/*
 * Prepares a cafe's cart for the RPU order type and reports progress as a flow of result states.
 * It looks up the cafe and its hours, stores them as the cart's pickup, then removes unavailable
 * items before emitting success. Any failure is emitted as an error state, and a dismiss-loading
 * state is always emitted last.
 */
package com.telneto.bread.features.deeplink.usecase

import cartextensions.getUnavailableItems
import com.telneto.bread.common.models.OrderType
import com.telneto.bread.common.models.getRelevantOrderTypes
import com.telneto.bread.common.utils.ResultState
import com.telneto.bread.common.utils.SuccessResult
import com.telneto.bread.common.utils.dismissLoading
import com.telneto.bread.features.cart.CartRepository
import com.telneto.bread.network.utils.ApiHelper
import com.telneto.bread.order.CartModel as CartViewModel2
import com.telneto.bread.order.repository.CafeLookupRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.flow

class CafeCartDependencies @Inject constructor(
    val cafeInfoRepository: CafeLookupRepository,
    val cartRepository: CartRepository,
    val cartModel: CartViewModel2,
) {

    fun load(cafeId: Long) = flow {
        try {
            // A missing cafe throws, so the catch block emits an error instead of continuing with
            // null.
            val cafe = cafeInfoRepository.findCafeById(cafeId, false) ?: throw Exception()
            val orderTypes = getRelevantOrderTypes(OrderType.RPU)
            // Missing hours or missing RPU hours also throw, so the pickup is never set with
            // partial data.
            val hours = cartRepository.cafeSearchAndHoursRepository.fetchCafeHours(
                cafeId,
                orderTypes,
                null,
                cartRepository.telnetoAccountManager.isLoggedIn(),
            )?.getRpu() ?: throw Exception()
            cartRepository.setRpuPickup(cafe, hours)

            cartModel.apply {
                if (getUnavailableItems().isNotEmpty()) {
                    removeItems(getUnavailableItems()) { }
                }
            }

            emit(SuccessResult(Unit))

        } catch (e: Exception) {
            emit(ResultState.factory.ofError(ApiHelper.makeTelnetoException(e)))
        } finally {
            // This runs after both success and error, so collectors get the outcome first and then
            // the dismiss-loading state.
            emit(ResultState.factory.dismissLoading())
        }
    }
}
