/*
 * Wraps a ProductCards handler as a function over ProductGridItem; the constructor fixes which
 * item is acted on and which callback runs.
 */
package com.telneto.bread.views.mixandmatch

import com.telneto.bread.features.menu.productgrid.ProductGridItem

class ProductSelectionHandler(
    val onSelectPress: ProductCards,
    val item: ProductGridItem,
    val kind: Int
) : (ProductGridItem) -> Unit {
    override fun invoke(productItem: com.telneto.bread.features.menu.productgrid.ProductGridItem) {
        // Kind 0 selects the item; any other kind opens its customization.
        when (kind) {
            0 -> {
                onSelectPress.onSelectPress(item)
            }
            else -> {
                // Customization gets the item's placard id, name and selection state, not the item
                // itself.
                onSelectPress.onCustomizePress(item.placardId, item.name, item.isSelected)
            }
        }
    }
}
