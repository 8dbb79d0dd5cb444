package com.telneto.bread.features.cart

/**
 * The cart clear request as a suspend function value: asks [cartManager] to clear the cart.
 */
internal class A11yExpServiceProvider(private val cartManager: CartManager) : suspend () -> Unit {
    override suspend fun invoke() = cartManager.clearCart()
}
