/*
 * Removes the listed sequence numbers through the view model's repository, using the first item's
 * cart id, or null when the set has no first item.
 */
package com.telneto.bread.features.cart

import com.telneto.bread.common.models.CartItemSet
import com.telneto.bread.common.models.SequenceNumberList

class DeleteCartItemsLambda(
    private val cartViewModel: CartViewModel,
    private val sequenceNumberList: SequenceNumberList,
    private val cartItemSet: CartItemSet
) : suspend () -> Unit {
    override suspend fun invoke() {
        cartViewModel.repository.removeMultiple(sequenceNumberList, cartItemSet.firstItem?.cartId)
    }
}
