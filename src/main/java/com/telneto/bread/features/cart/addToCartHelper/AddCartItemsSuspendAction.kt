package com.telneto.bread.features.cart.addToCartHelper

import com.telneto.bread.common.models.CartItem

/**
 * Only passes the list to addItemsToCart, which adds it to the cart.
 */
internal suspend fun AddToCartHelper.addCartItemsSuspendAction(cartItems: List<CartItem>) {
    addItemsToCart(cartItems)
}
