/*
 * Merges past-order items and favorites into one CartItemData list on the IO dispatcher. It
 * returns whatever the loader's transition helper resolves from that list, with rewards enabled.
 * Recent entries carry their order id and no favorite, while favorite entries carry the favorite
 * and no order id.
 */
package com.telneto.bread.features.recentsandfavorites

import com.telneto.bread.common.models.FavoriteCartItem
import com.telneto.bread.common.models.PastOrder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun RecentsAndFavoritesLoader.loadRecentItems(
    pastOrders: List<PastOrder>?,
    favorites: List<FavoriteCartItem>?,
    menuTransitions: Map<String, Long>
) = withContext(Dispatchers.IO) {
    val recentItems = buildList {
        // A null list, or an order with null items, adds nothing. In the combined list, recents
        // come before favorites, each in source order.
        pastOrders?.forEach { order ->
            addAll(
                order.items.orEmpty().map { item ->
                    CartItemData(order.orderId, null, item)
                }
            )
        }
    }

    val favoriteItems = buildList {
        favorites?.forEach {
            add(CartItemData(null, it, it.cartItem))
        }
    }

    menuItemTransitionHelper.resolveRecents(
        recentItems + favoriteItems,
        menuTransitions,
        rewardsAvailable = true
    )
}
