/*
 * Adds one cart item through the cart repository, tagged with the cart source and the item's own
 * cart id, and returns the repository's resulting cart, which may be null.
 */
package com.telneto.bread.features.cart.cartUpsellCarousel

import app.location.CartItemSource
import com.telneto.bread.common.models.Cart
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.CartItemList

suspend fun CartUpsellCarouselViewModel.addCartItem(cartItem: CartItem) : Cart? {
    return cartRepository.addItems(
        CartItemList(listOf(cartItem)),
        CartItemSource.CART,
        cartItem.cartId,
        false
    )
}
