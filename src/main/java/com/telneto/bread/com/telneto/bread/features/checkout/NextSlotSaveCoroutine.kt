/*
 * On invoke, wraps nextAvailableSlot in a Slot and selects it on the cart model, using the cart's
 * order type read at that moment.
 */
package com.telneto.bread.com.telneto.bread.features.checkout

import com.telneto.bread.common.models.Slot
import org.joda.time.DateTime

class NextSlotSaveCoroutine(private val checkoutViewModel: CheckoutViewModel2, private val nextAvailableSlot: DateTime){
    suspend fun invoke() {
        checkoutViewModel.cartModel.selectSlot(Slot(nextAvailableSlot), checkoutViewModel.cartModel.cartModel.orderType, false)
    }
}
