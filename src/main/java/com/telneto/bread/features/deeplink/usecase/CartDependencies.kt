/*
 * Fetches a cafe's hours for one order type, applies them as the cart's pickup and then stores the
 * order-slotting flag on the cart model. A missing response, or no hours for that type, throws
 * before anything is applied, leaving both the cart and the flag unchanged.
 */
package com.telneto.bread.features.deeplink.usecase

import com.telneto.bread.common.models.Cafe
import com.telneto.bread.common.models.OrderType
import com.telneto.bread.features.cart.CartRepository
import com.telneto.bread.order.CartModel as CartViewModel2
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking

class CartDependencies @Inject constructor(
    val cartRepository: CartRepository,
    val cartModel: CartViewModel2,
) {
    suspend fun applyCafeHours(
        cafe: Cafe,
        orderType: OrderType,
        skipOrderSlotting: Boolean,
    ) = coroutineScope {
        val response = cartRepository.cafeSearchAndHoursRepository.fetchCafeHours(
            cafe.cafeId,
            listOf(orderType.toString()),
            null,
            cartRepository.telnetoAccountManager.isLoggedIn(),
        )
        val fulfillmentTypeHours = response?.getHoursForFulfillmentType(orderType)
            ?: throw Exception("no cafe hours")
        runBlocking {
            cartRepository.applyCafePickup(cafe, fulfillmentTypeHours, orderType)
        }
        // This is set only after the pickup has been applied.
        cartModel.skipOrderSlotting = skipOrderSlotting
    }
}
