/*
 * Suspends on cartManager.removeMultiple, passing null for both arguments.
 */
package com.telneto.bread.features.cart

internal class CartActionContinuation(private val cartManager: CartManager) {
    suspend fun resume() = cartManager.removeMultiple(null, null)
}
