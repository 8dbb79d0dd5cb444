/*
 * Runs cafe-hours application for the order type on the IO dispatcher, suspending the caller until
 * it finishes.
 */
package com.telneto.bread.features.order.incafeordering

import com.telneto.bread.common.models.OrderType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun InCafeOrderingViewModel.startOrder(orderType: OrderType) {
    withContext(Dispatchers.IO) {
        // Requires cafe to be set first, since !! throws on null.
        inCafeOrderingUseCase.applyCafeHours(
            cafe = cafe!!,
            orderType = orderType,
            skipOrderSlotting = true,
        )
    }
}
