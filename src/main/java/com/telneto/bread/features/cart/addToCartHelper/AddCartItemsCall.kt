package com.telneto.bread.features.cart.addToCartHelper

import com.telneto.bread.common.models.Cart
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.CartItemList
import app.location.CartItemSource

/**
 * Sends every item in one request, tagged PRODUCT, against the cart's id; a null Cart is returned
 * unchanged.
 */
internal suspend fun AddToCartHelper.addCartItemsCall(cartItems: List<CartItem>): Cart? {
    return cartRepository.addItems(
        CartItemList(cartItems),
        CartItemSource.PRODUCT,
        cartModel.cartId,
        false
    )
}
