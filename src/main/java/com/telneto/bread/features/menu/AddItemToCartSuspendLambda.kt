/*
 * Adds one cart item through the controller's cart helper as a one-item CartItemList with PRODUCT
 * source, the item's own cartId and false, and returns the helper's result.
 */
package com.telneto.bread.features.menu

import app.location.CartItemSource
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.CartItemList

class AddItemToCartSuspendLambda(private val controller: MenuItemController,private val cartItem: CartItem) {
    suspend operator fun invoke(): Any? {
        return controller.cartHelper.addItems(
            CartItemList(listOf(cartItem)), CartItemSource.PRODUCT, cartItem.cartId, false
        )
    }
}
