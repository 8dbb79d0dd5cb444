package com.telneto.bread.common.composables.layout

import com.telneto.bread.common.models.CartItem

/**
 * Writes a child cart item into the analytics product string's eVar118 part: its item id, as the
 * Mix and Match cart add does. Kind 6 serves a combo's or assortment's children, kind 7 any other
 * item's; both write the id.
 */
class CartItemFormatter(private val kind: Int) : (CartItem) -> CharSequence {
    override fun invoke(child: CartItem): CharSequence = child.itemId.toString()
}
