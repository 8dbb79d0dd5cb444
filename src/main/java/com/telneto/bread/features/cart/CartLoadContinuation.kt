/*
 * Suspends on cartManager.checkout and returns its result.
 */
package com.telneto.bread.features.cart

internal class CartLoadContinuation(private val cartManager: CartManager) {
    suspend fun resume() = cartManager.checkout()
}
