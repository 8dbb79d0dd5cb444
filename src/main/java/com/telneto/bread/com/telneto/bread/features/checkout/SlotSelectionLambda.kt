package com.telneto.bread.com.telneto.bread.features.checkout

import com.telneto.bread.common.models.OrderType
import com.telneto.bread.common.models.Slot

/**
 * Updates the cart's fulfillment time and order type through the network manager's retry wrapper.
 */
class SlotSelectionLambda(
    private val cartRepository: CartRepository,
    private val slot: Slot?,
    private val isASAP: Boolean,
    private val orderType: OrderType
) {
    /**
     * A null slot sends a null slot date; isASAP and orderType pass through unchanged.
     */
    suspend operator fun invoke() =
        cartRepository.networkManager.retryRequest {
            cartRepository.cartModel.updateFulfillment(slot?.slotDate, isASAP, orderType)
        }
}
