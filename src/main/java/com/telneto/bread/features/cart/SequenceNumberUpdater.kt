package com.telneto.bread.features.cart

import com.telneto.bread.common.models.SequenceNumberList

class SequenceNumberUpdater(private val viewModel: CartViewModel, private val sequenceNumberList: SequenceNumberList) {
    suspend operator fun invoke() {
        // The listed items are removed from the current cart.
        viewModel.repository.removeMultiple(sequenceNumberList, viewModel.cartModel.cartId)
    }
}
