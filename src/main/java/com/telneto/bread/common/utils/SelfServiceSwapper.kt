/*
 * Rewrites cart item IDs in place when the menu defines a self-service swap for the current order
 * type. For each item, the opt set found by its ID supplies the swaps, and only the first one is
 * checked. That swap's cached destinations are compared with orderType.toString().
 */
package com.telneto.bread.common.utils

import com.telneto.bread.common.models.CartItemList
import com.telneto.bread.common.models.OrderType
import com.telneto.bread.order.OrderMenuRepository
import javax.inject.Inject
import logging.AppLogger

class SelfServiceSwapper @Inject constructor(
    private val menuModel: OrderMenuRepository
) {

    fun applySelfServiceSwaps(itemsBeingAdded: CartItemList, orderType: OrderType) {
        val destination: String = orderType.toString()
        itemsBeingAdded.getItems().forEach { item ->
            val itemId = item.itemId
            menuModel.findOptSet(itemId)?.selfServiceSwap?.firstOrNull()?.let { selfServiceSwap ->
                if (selfServiceSwap.cachedDestinations.map { it.destination }.contains(destination)) {
                    AppLogger.logger.e(
                        "Performed self service swap for ${item.name}, " +
                                "Old ID: ${item.itemId} " +
                                "for New ID: ${selfServiceSwap.itemId}"
                    )
                    // A null swap ID leaves the item's original ID in place.
                    item.itemId = selfServiceSwap.itemId ?: item.itemId
                }
            }
        }
    }
}
