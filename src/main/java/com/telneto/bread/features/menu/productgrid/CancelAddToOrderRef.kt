/*
 * Cancels a pending add to cart: clears the waiting flag, then the quick-add selection.
 */
package com.telneto.bread.features.menu.productgrid

class CancelAddToOrderRef(private val receiver: ProductGridViewModel) : () -> Unit {
    override fun invoke() {
        receiver.awaitingAddToCart = false
        receiver.quickAddController.clearSelection(true)
    }

}
