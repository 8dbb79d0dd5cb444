package com.telneto.bread.features.cart.addToCartHelper

import com.telneto.bread.common.models.CartItem

/**
 * Only passes the list to setUserCartItems; no repository call happens here.
 */
internal suspend fun AddToCartHelper.addCartItemsSuspendAction(cartItems: List<CartItem>) {
    setUserCartItems(cartItems)
}
