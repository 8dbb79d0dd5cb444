/*
 * Re-resolves each cart item against menu transitions, schedules and stockouts, then recomputes
 * the shared canCheckout flag, and writes the re-resolved items back only when that flag is true.
 * The items come from the repository's cart model, while canCheckout is computed from
 * CartCheckoutState's cart manager, so the two steps read from different sources. run must be
 * called from a coroutine, and the repository's cart model needs a cafe ID.
 */
package com.telneto.bread.features.cart

import app.cart.utils.CartHelper
import com.telneto.bread.common.models.ProductAvailability

internal class CartSyncCoroutine(private val state: CartCheckoutState)  {
    suspend fun run() {
        val schedulesAndQuantityRulesModel = state.cartRepository.schedulesAndQuantityRulesModel
        val cartModel = state.cartRepository.cartModel
        val cartItems = CartHelper.getCartItems(cartModel)
        // The !! throws a NullPointerException when the cart has no cafe ID, which ends the sync
        // before anything is written.
        val cafeId = cartModel.cafeId!!.toLong()
        // A null result from findMenuTransitions becomes an empty map, so resolveCartItem always
        // receives a map.
        @Suppress("UNCHECKED_CAST")
        val map = state.cartRepository.menuModel.findMenuTransitions(cafeId, cartModel.fulfillmentDate) as Map<String, Long>? ?: emptyMap()

        val updatedItems = cartItems.map { item ->
            val stockoutItem = state.cartRepository.menuTransitionHelper.resolveCartItem(
                cafeId,
                item,
                map,
                schedulesAndQuantityRulesModel.scheduleAndStockout,
                true
            )
            // A null from resolveCartItem keeps the item unchanged, so updatedItems has one entry
            // per cart item.
            if (stockoutItem != null) {
                // An item that came back from the stockout pass gets a second availability pass
                // that uses the same cafe and schedule data.
                state.cartRepository.cartItemAvailabilityResolver.resolveCartItem(
                    stockoutItem,
                    cafeId,
                    schedulesAndQuantityRulesModel.scheduleAndStockout,
                    true
                )
            } else {
                item
            }
        }

        // Recalculate canCheckout from the cart items of the state's own cart model
        val finalItems = CartHelper.getCartItems(state.cartModel)
        val hasOutOfStockItems = finalItems.filter { it.availability == ProductAvailability.NOT_AVAILABLE_STOCKEDOUT_SIDE }
        // True only when at least one item is NOT_AVAILABLE_STOCKEDOUT_SIDE and CartHelper reports
        // no unavailable items and no out-of-stock items; for example, one stocked-out-side item
        // with nothing else flagged gives true.
        state.canCheckout = hasOutOfStockItems.isNotEmpty() &&
                CartHelper.getUnavailableItems(state.cartModel).isEmpty() &&
                CartHelper.getOutOfStockItems(state.cartModel).isEmpty()

        // Nothing is written when the cart is empty or canCheckout is false; otherwise
        // updateMultipleItems receives the items copied into an ArrayList.
        if (updatedItems.isNotEmpty() && state.canCheckout) {
            state.cartRepository.updateMultipleItems(ArrayList(updatedItems))
        }
    }
}
