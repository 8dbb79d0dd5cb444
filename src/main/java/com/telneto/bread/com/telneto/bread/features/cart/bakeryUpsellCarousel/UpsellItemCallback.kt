package com.telneto.bread.com.telneto.bread.features.cart.bakeryUpsellCarousel

import app.cart.ui.AddItemState

/**
 * The mode is fixed at construction, so each instance always takes the same branch.
 */
class UpsellItemCallback(
    private val cartUpsellItem: AddItemState,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        // Modes 0 and 2 clear the in-progress flag, the others forward the item to its click action.
        when (mode) {
            0, 2 -> cartUpsellItem.isLoading.value = false
            else -> (cartUpsellItem.action?.onClick as ((Any?) -> Unit)?)?.invoke(cartUpsellItem)
        }
    }
}
