/*
 * Sends the cart model's current cart and its id to the cart service.
 */
package com.telneto.bread.com.telneto.bread.features.checkout

internal class UpdateCartLambda(
    private val repository: CartRepository,
) {
    suspend operator fun invoke() = repository.cartService.updateCartAsync(
        repository.cartModel.cart?.cartId,
        repository.cartModel.cart,
    )
}
