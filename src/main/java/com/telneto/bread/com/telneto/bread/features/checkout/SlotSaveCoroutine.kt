/*
 * On invoke, wraps the given time in a Slot and selects it, passing the cart's current order type
 * and false.
 */
package com.telneto.bread.com.telneto.bread.features.checkout

import com.telneto.bread.common.models.Slot
import org.joda.time.DateTime

class SlotSaveCoroutine(private val checkoutViewModel: CheckoutViewModel2, private val time: DateTime){
    suspend fun invoke() {
        checkoutViewModel.cartModel.selectSlot(Slot(time), checkoutViewModel.cartModel.cartModel.orderType, false)
    }
}
