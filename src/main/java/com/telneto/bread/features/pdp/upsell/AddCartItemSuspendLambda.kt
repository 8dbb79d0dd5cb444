/*
 * Extension on the upsell drawer view model that adds a single cart item through cartRepository
 * and returns the Cart that call produces.
 */
package com.telneto.bread.features.pdp.upsell

import app.location.CartItemSource
import com.telneto.bread.common.models.Cart
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.CartItemList

internal suspend fun UpsellDrawerViewModel.addCartItem(cartItem: CartItem): Cart {
    // The item's own cartId is passed as the order id, with the source fixed to CART and automatic
    // offer assignment turned off.
    return cartRepository.addItems(
        cartItemList = CartItemList(listOf(cartItem)),
        _cartItemSource = CartItemSource.CART,
        orderId = cartItem.cartId,
        autoAssignOffer = false
    )
}
