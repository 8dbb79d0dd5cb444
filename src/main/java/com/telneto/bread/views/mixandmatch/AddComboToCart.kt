/*
 * Adds one combo item to the cart when a cart exists, through the cart repository with source
 * PRODUCT and the current cart id, and returns the resulting Cart. Without a cart, the combo
 * replaces the pending items, the user is sent to StartOrderActivity, and null is returned.
 */
package com.telneto.bread.views.mixandmatch

import app.location.CartItemSource
import com.telneto.bread.common.models.Cart
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.CartItemList
import com.telneto.bread.features.startorder.StartOrderActivity

class AddComboToCart(
    private val comboCartItem: CartItem,
    private val actions: MixAndMatchCartActions
) {
    suspend operator fun invoke(): Cart? {
        val cartItemsList = CartItemList(mutableListOf(comboCartItem))

        if (!actions.cartModel.hasCart) {
            // Keep the item pending until an order has been started
            val pendingItems = actions.cartModel.pendingCartItems
            // Clearing first leaves this combo as the only pending item, dropping anything queued
            // earlier.
            pendingItems.items.clear()
            pendingItems.items.addAll(listOf(comboCartItem))
            actions.navigationChannel.navigateToClass(StartOrderActivity::class.java)
            // A null result separates this deferred case from an actual add.
            return null
        } else {
            return actions.cartRepository.addItems(cartItemsList, CartItemSource.PRODUCT, actions.cartModel.cartId, false)
        }
    }
}
