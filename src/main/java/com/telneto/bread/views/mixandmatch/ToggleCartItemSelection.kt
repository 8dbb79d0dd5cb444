/*
 * Applies a cart item coming back from a detail screen. Nutrition is updated first in every case.
 * Then either a SELECTED option with the same id takes the new cart item, or the item is added as
 * new.
 */
package com.telneto.bread.views.mixandmatch

import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.mixandmatch.MixAndMatchSelection

internal suspend fun MixAndMatchViewModel.toggleCartItemSelection(
    cartItem: CartItem,
    isSelected: Boolean,
) {
    updateNutrition(cartItem)
    if (isSelected) {
        // When no option matches, the list passes through unchanged, so applySelections gets the
        // same options.
        applySelections(
            uiState
                .value.selections
                .map { selectionOption ->
                    if (
                        selectionOption.id == cartItem.itemId &&
                        selectionOption.state == MixAndMatchSelection.State.SELECTED
                    ) {
                        selectionOption.copy(cartItem = cartItem)
                    } else {
                        selectionOption
                    }
                },
        )
    } else {
        addCartItem(cartItem)
    }
}
