/*
 * Binds one cart item to a press callback, so a handler that receives only the click type can
 * forward both.
 */
package com.telneto.bread.features.recentsandfavorites

import app.cartitem.CartItemStateMapper
import com.telneto.bread.common.models.CartItem

internal class CartItemPressAction(
    private val onPress: (CartItem, CartItemStateMapper.OnClick) -> Unit,
    private val cartItem: CartItem
) : Function1<CartItemStateMapper.OnClick, Unit> {
    override fun invoke(it: CartItemStateMapper.OnClick) {
        onPress(cartItem, it)
    }
}
