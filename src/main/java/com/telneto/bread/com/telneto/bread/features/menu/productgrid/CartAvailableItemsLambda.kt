/*
 * Sends a filtered copy of the grid view model's added items to its cart repository as
 * product-sourced items, then returns the repository's resulting cart.
 */
package com.telneto.bread.com.telneto.bread.features.menu.productgrid

import app.location.CartItemSource
import com.telneto.bread.common.models.Cart
import com.telneto.bread.common.models.CartItemList

// Adds the currently available items to the cart
class CartAvailableItemsLambda(
    private val owner: ProductGridViewModel,
) {
    suspend operator fun invoke(): Cart? {
        // Items pass only when available and not unavailable in time; the cart id comes from the
        // first added item, or is null when none were added.
        val requestAddItem = owner.cartRepository.addItems(
            CartItemList(
                owner.addedItems.filter { !(it.let { it.availability.isUnAvailableInTime }) && (it.let { it.availability.isAvailable }) }
            ),
            CartItemSource.PRODUCT,
            owner.addedItems.firstOrNull()?.cartId,
            false
        )
        return requestAddItem
    }
}
