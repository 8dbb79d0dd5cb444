/*
 * Submits the slot as an RPU order; the third argument is true exactly when the slot is non-null.
 */
package com.telneto.bread.com.telneto.bread.features.checkout

import com.telneto.bread.common.models.OrderType
import com.telneto.bread.common.models.Slot

suspend fun SubmitSlotLambda(viewModel: CheckoutViewModel2, slot: Slot?) {
    val paymentRepository = viewModel.repository
    paymentRepository.submitSlot(slot, OrderType.RPU, slot != null)
}
