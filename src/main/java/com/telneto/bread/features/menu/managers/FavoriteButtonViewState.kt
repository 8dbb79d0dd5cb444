/*
 * Holds the favourite button's visibility, filled state and CartItem action; toString prints it
 * under the label ViewState.
 */
package com.telneto.bread.features.menu.managers

import com.telneto.bread.common.models.CartItem

data class FavoriteButtonViewState(
    val isFavorited: Boolean = false,
    val isVisible: Boolean = false,
    val action: (CartItem) -> Unit = {}
) {
    override fun toString(): String =
        "ViewState(isFavorited=$isFavorited, isVisible=$isVisible, action=$action)"
}
