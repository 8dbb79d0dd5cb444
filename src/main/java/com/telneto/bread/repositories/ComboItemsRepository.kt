/*
 * Turns one combo selection into cart items, one per sequence number. It writes them to the cart
 * repository in a single update and always returns true once that update returns.
 */
package com.telneto.bread.repositories

import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.MenuItemType
import com.telneto.bread.features.cart.CartRepository
import javax.inject.Inject

class ComboItemsRepository @Inject constructor(
    private val cartRepository: CartRepository
) {

    suspend fun addComboItems(
        itemId: Long,
        name: String,
        imageKey: String,
        childItems: List<CartItem>,
        bundleItem: CartItem,
        sequenceNumbers: List<Number>
    ): Boolean {
        // Items differ only in sequence number; an empty list of sequence numbers sends an empty
        // update.
        val cartItems = sequenceNumbers.map { sequenceNumber ->
            val cartItem = CartItem()
            cartItem.setType(MenuItemType.COMBO)
                .setChildItems(childItems.plus(bundleItem))
                .setItemId(itemId)
                .setName(name)
                .setImageKey(imageKey)
                .setCalories(childItems.fold(0.0) { acc, current -> acc.plus(current.calories) })
            cartItem.setSequenceNum(sequenceNumber.toLong())
            cartItem
        }
        cartRepository.updateMultipleItems(ArrayList(cartItems))
        return true
    }
}
