package com.telneto.bread.features.cart.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.telneto.bread.common.models.CartItem

/** A tappable cart item row, in the compiled form list item content calls it. */
object CartItemRowKt {
    /** [item]'s row (name, quantity, price); a tap hands the item to [onClick]. */
    @Composable
    @JvmStatic
    fun CartItemRow(item: CartItem, onClick: (Any?) -> Unit, composer: Composer?, changed: Int) {
        Column(Modifier.clickable { onClick(item) }) {
            CartItemRow(item, true, true, composer, changed, 0)
        }
    }
}
