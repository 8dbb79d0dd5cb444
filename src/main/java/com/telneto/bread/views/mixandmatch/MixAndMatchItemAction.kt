package com.telneto.bread.views.mixandmatch

import com.telneto.bread.features.menu.productgrid.ProductGridItem

/**
 * A Mix and Match product card's button: [kind] 0 selects [product] for the meal, any other kind
 * opens its customization.
 */
class MixAndMatchItemAction(
    private val state: MixAndMatchState,
    private val product: ProductGridItem,
    private val kind: Int,
) : (ProductGridItem) -> Unit {
    override fun invoke(item: ProductGridItem) {
        val cards = state.productCardsState
        if (kind == 0) {
            cards.onSelectPress(product)
        } else {
            cards.onCustomizePress(product.placardId, product.name, product.isSelected)
        }
    }
}
