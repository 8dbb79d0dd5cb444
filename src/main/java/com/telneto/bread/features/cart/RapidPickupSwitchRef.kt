/*
 * Callable as a function; suspends on cartManager.updateItemCategoryToRPU and returns its result.
 */
package com.telneto.bread.features.cart

internal class RapidPickupSwitchRef(private val cartManager: CartManager) {
    suspend operator fun invoke() = cartManager.updateItemCategoryToRPU()
}
