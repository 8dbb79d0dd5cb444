/*
 * Prepares a list of cart items for a cafe: it resolves the cafe id, loads menu transitions for
 * the cart's fulfillment date, refreshes schedules and stockouts, then runs the items through the
 * data source's recents resolution on the IO dispatcher and unwraps the cart items it returns.
 */
package com.telneto.bread.features.recentsandfavorites

import com.telneto.bread.common.models.CartItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadCartItemsCoroutine(val cafeId: Long?, val dataSource: RecentsDataSource, val cartItems: List<CartItem>) {
        suspend operator fun CoroutineScope.invoke(): List<CartItem> {
        // A null cafeId means the current cafe.
        val resolvedCafeId = cafeId ?: dataSource.currentCafeModel.currentCafeId

        val menuZipped = dataSource.menuModel.findMenuTransitions(resolvedCafeId, dataSource.cartModel.fulfillmentDate) as Map<String, Long>?

        // Cached schedule data belongs to another cafe, so drop it before fetching.
        if (dataSource.schedulesAndQuantityRulesModel.lastFulfillmentDate != resolvedCafeId) {
            dataSource.schedulesAndQuantityRulesModel.scheduleAndStockout.clear()
            dataSource.schedulesAndQuantityRulesModel.lastSchedulesTime = null
        }

        dataSource.schedulesAndQuantityRulesModel.fetchSchedulesAndStockouts(resolvedCafeId, dataSource.cartModel.formattedFulfillmentDate, false)

        val cartItemData = cartItems.map { CartItemData(null, null, it) }
        // Throws NullPointerException if no transitions map was returned.
        val menu = menuZipped!!
        val schedulesAndQuantities = withContext(Dispatchers.IO) {
            dataSource.resolveRecents(cartItemData, menu, true)
        }

        return schedulesAndQuantities.map {
            it.cartItem
        }

    }
}
