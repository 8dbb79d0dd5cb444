/*
 * Suspends on cartManager.addItems with three null arguments and false.
 */
package com.telneto.bread.features.cart

internal class ModeSwitchContinuation(private val cartManager: CartManager) {
    suspend fun resume() = cartManager.addItems(null, null, null, false)
}
