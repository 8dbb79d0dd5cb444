/*
 * Updates availability for every cart item at the current cafe, then collects the items marked
 * unavailable. When there are any, it starts a modal flow that runs SequenceNumberUpdater with
 * their sequence numbers and uses two CartCallbacks.
 */
package com.telneto.bread.features.cart

import app.cart.utils.CartHelper
import com.telneto.bread.common.composables.managers.ExecuteParams
import com.telneto.bread.common.models.SequenceNumberList

class RemoveUnavailableItemsRef(private val viewModel: CartViewModel): (() -> Unit) {
    override fun invoke() {
        viewModel.appConfigProvider.updateAvailabilityAll(CartHelper.getCartItems(viewModel.cartModel),
            viewModel.currentCafeModel.currentCafeId,
            viewModel.cartUpdater.scheduleAndStockout
        )
        // filterNotNull removes null entries so that each remaining item supplies a sequenceNum.
        val unavailableItems = CartHelper.getUnavailableItems(viewModel.cartModel).filterNotNull()
        // With no unavailable items, no modal is started.
        if (unavailableItems.isNotEmpty()) {
            viewModel.modalManager.start(ExecuteParams<Unit?>(
                SequenceNumberUpdater(viewModel, SequenceNumberList(
                    unavailableItems.map { item -> item.sequenceNum }))::invoke,
                CartCallbacks(viewModel, 4),
                CartCallbacks(viewModel, 5)
            ))
        }
    }
}
