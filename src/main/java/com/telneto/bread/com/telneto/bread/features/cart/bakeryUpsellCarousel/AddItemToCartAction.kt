/*
 * Adds one item through the cart repository as a single-element list, with the item's own cart id
 * as target, the cart as source and buy-again set to false.
 */
package com.telneto.bread.com.telneto.bread.features.cart.bakeryUpsellCarousel

import app.location.CartItemSource
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.CartItemList

class AddItemToCartAction(
    private val model: BakeryUpsellCarouselViewModel,
    private val cartItem: CartItem,
) {
    suspend operator fun invoke() =
        model.cartRepository.addItems(
            cartItems = CartItemList(items = listOf(cartItem)),
            cartItemSource = CartItemSource.CART,
            cartId = cartItem.cartId,
            isBuyAgain = false,
        )
}
