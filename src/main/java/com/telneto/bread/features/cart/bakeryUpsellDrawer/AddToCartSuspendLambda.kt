/*
 * Packages one addItems call for a fixed item list and cart as a suspend function that yields the
 * updated Cart.
 */
package com.telneto.bread.features.cart.bakeryUpsellDrawer

import com.telneto.bread.common.models.Cart
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.CartItemList
import app.location.CartItemSource

internal class AddToCartSuspendLambda(private val viewModel: BakeryUpsellViewModel, private val cartItemList: CartItemList, private val cartItem: CartItem) : suspend () -> Cart {

    override suspend fun invoke(): Cart {
        // Targets the cart id of the single cartItem; a null result from addItems throws
        // NullPointerException.
        return viewModel.cartRepository.addItems(
            cartItems =  cartItemList,
            source = CartItemSource.CART,
            cartId = cartItem.cartId,
            skipReducerNotifier = false
        )!!
    }
}
