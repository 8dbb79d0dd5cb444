/*
 * Suspends while the cart manager refreshes the cart with true, then returns the resulting Cart.
 */
package com.telneto.bread.com.telneto.bread.features.checkout

import com.telneto.bread.common.models.Cart

class FetchCartLambda(private val cartRepository: CartRepository) {
    suspend fun fetchCart(): Cart {
        return cartRepository.cartManager.refreshCart(true)
    }
}
