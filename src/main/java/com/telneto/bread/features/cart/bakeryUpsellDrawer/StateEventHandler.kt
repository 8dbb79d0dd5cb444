package com.telneto.bread.features.cart.bakeryUpsellDrawer

import com.telneto.bread.features.menu.productgrid.ProductGridItem as ProductCardItem
import androidx.activity.result.ActivityResult as CafeSelectedEvent
import com.telneto.bread.features.cart.bakeryUpsellDrawer.UpsellDrawerState as BakeryUpsellState

/**
 * Forwards a value to one of the state's callbacks:
 * 0 cafe selection, 1 add to cart, 2 product press, otherwise customize.
 */
internal class StateEventHandler(
    private val state: BakeryUpsellState,
    private val event: Int
) : (Any?) -> Unit {
    /**
     * Casts are unchecked. A value of the wrong type throws ClassCastException, and null throws
     * NullPointerException.
     */
    override fun invoke(value: Any?) {
        // Any event code other than 0, 1 or 2 goes to customize.
        when (event) {
            0 -> state.onActivityResult(value as CafeSelectedEvent)
            1 -> state.onAddItemToCart(value as ProductCardItem)
            2 -> state.onProductPress(value as ProductCardItem)
            else -> state.onCustomizeCtaPress(value as ProductCardItem)
        }
    }
}
