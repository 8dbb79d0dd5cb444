/*
 * Binds one cart item to an add callback, giving a no-argument action that passes the item on as a
 * one-element list.
 */
package com.telneto.bread.features.recentsandfavorites

import com.telneto.bread.common.models.CartItem

internal class AddCartItemAction(
    private val onAdd: (List<CartItem>) -> Unit,
    private val cartItem: CartItem
) : () -> Unit {
    override fun invoke() {
        onAdd(listOf(cartItem))
    }
}
