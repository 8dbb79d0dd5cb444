/*
 * Forwards a pressed product as an OnProductPress event to the receiver's handleViewStateEvent.
 * The receiver must be a ComboViewState, otherwise the cast throws ClassCastException.
 */
package com.telneto.bread.features.menu.combo

import com.telneto.bread.features.menu.productgrid.ProductGridItem

class ProductPressReference(
    private val receiver: Any?,
) : (ProductGridItem) -> Unit {
    override fun invoke(product: ProductGridItem) {
        (receiver as ComboViewState).handleViewStateEvent(OnProductPress(product))
    }
}
