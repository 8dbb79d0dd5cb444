/*
 * Pairs a cart item with an optional order id and an optional favorite record.
 */
package com.telneto.bread.features.recentsandfavorites

import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.FavoriteCartItem

data class CartItemData (
        val orderId: String?,
        val favoriteCartItem: FavoriteCartItem?,
        val cartItem: CartItem
    ): Any()
