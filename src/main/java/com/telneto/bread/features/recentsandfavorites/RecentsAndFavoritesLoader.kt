/*
 * Builds the card models for the recents and favorites screens from past orders and saved
 * favorites. loadRecentsAndFavoriteItems loads per-item data with loadRecentItems on the IO
 * dispatcher. It then copies a matching favorite's favoriteId onto each recent item, groups items
 * into one RecentCardData per past order and builds one FavoriteCardData per distinct favorite ID.
 * The caller's callbacks are wired into every card, and pressOf decides how a pressed item opens.
 */
package com.telneto.bread.features.recentsandfavorites

import android.content.Context
import androidx.compose.material.j0_2
import com.adobe.marketing.mobile.internal.util.i_2
import com.telneto.bread.R
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.DateFormatter
import com.telneto.bread.common.models.FavoriteCartItem
import com.telneto.bread.common.models.PastOrder
import com.telneto.bread.common.utils.PriceFormatter
import com.telneto.bread.order.OrderCartManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import recent.RecentItemFactory as ProductFactory
import app.cartitem.CartItemStateMapper
import com.telneto.bread.features.pdp.PdpActionRunner
import javax.inject.Inject

class RecentsAndFavoritesLoader @Inject constructor(
    val menuItemTransitionHelper: RecentsDataSource,
    private val productFactory: ProductFactory,
    private val context: Context,
    private val dateFormatter: DateFormatter,
    private val cartModel: OrderCartManager
) {

    suspend fun loadRecentsAndFavoriteItems(
        recents: List<PastOrder>?,
        favorites: List<FavoriteCartItem>?,
        shoppingCart: Map<String, Long>,
        onAdd: (List<CartItem>) -> Unit,
        onPress: (CartItem, CartItemStateMapper.OnClick) -> Unit,
        onSelectFavorite: (Long) -> Unit,
        onUnFavorite: (CartItem) -> Unit
    ): Pair<List<RecentCardData>, List<FavoriteCardData>> {

        val cartItemData = withContext(Dispatchers.IO) {
            loadRecentItems(
                recents,
                favorites,
                shoppingCart
            )
        }

        val favoriteItems = cartItemData.filter { it.favoriteCartItem != null }
        // Only items that carry an order ID are paired. The first matching favorite in load order
        // wins, and an item with no match keeps its existing favoriteId.
        cartItemData.forEach { item ->
            if (item.orderId != null) {
                // There's an order ID
                val pairedFavorite = favoriteItems.firstOrNull { favorite ->
                    if (i_2.Y(item.cartItem)) {
                        val combo1 = item.cartItem.childItems.firstOrNull()
                        val combo2 = item.cartItem.childItems.getOrNull(1)

                        val favoriteCombo1 = favorite.cartItem?.childItems?.firstOrNull()
                        val favoriteCombo2 = favorite.cartItem?.childItems?.getOrNull(1)

                        // An item with fewer than two children never matches here, because combo2
                        // is null.
                        combo1 != null && i_2.M(combo1, favoriteCombo1) &&
                                combo2 != null && i_2.M(combo2, favoriteCombo2)
                    } else {
                        i_2.M(item.cartItem, favorite.cartItem)
                    }
                }
                pairedFavorite?.let { favorite ->
                    item.cartItem.favoriteId = favorite.favoriteCartItem?.favoriteId
                }
            }
        }

        // A null recents list gives an empty result. An order with no loaded items maps to null,
        // and mapNotNull drops it.
        val recentItems: List<RecentCardData> = recents?.mapNotNull { recentOrder ->
            val recentItemData = mutableListOf<CartItemData>().apply {
                addAll(cartItemData.filter { item ->
                    item.orderId == recentOrder.orderId
                })
            }

            val availableDate = dateFormatter.getFormattedPastOrderDate(recentOrder.dates?.getOrderFulfill())
            val orderType = recentOrder.summary?.orderType?.displayName
            // A delivery address takes precedence over the name of the first cafe.
            val orderTypeContent = recentOrder.delivery?.address1
                ?: recentOrder.cafes?.firstOrNull()?.name
            val headerContent = j0_2.n(orderType, " · ", orderTypeContent)
            // The singular header is used only when the order has exactly one item. A null items
            // list takes the plural header with a null count.
            val headerRes = if (recentOrder.items?.size == 1) R.string.recent_order_header_singular
            else R.string.recent_order_header_plural
            val itemsCount = recentOrder.items?.size

            val header = context.getString(
                headerRes,
                itemsCount,
                PriceFormatter.formatPrice(recentOrder.summary?.totalPrice),
                recentOrder.orderId
            )

            if (recentItemData.isEmpty()) null else {
                // Every order that has items needs a formatted date, because a null value throws
                // NullPointerException here.
                val orderDate = availableDate!!
                // A null result from createEntry drops only that card entry. The item still
                // appears in items and in the addAll action.
                val recentCardItems = recentItemData.mapNotNull { data ->
                    productFactory.createEntry(
                        data.cartItem,
                        { onAdd(listOf(data.cartItem)) },
                        { item: CartItem -> onPress(item, pressOf(item)) },
                        {
                            // favoriteId is read when the toggle is clicked, so the pairing step
                            // above decides whether onSelectFavorite or onUnFavorite runs.
                            val favoriteId = data.cartItem.favoriteId
                            if (favoriteId != null) {
                                onSelectFavorite(favoriteId)
                            } else {
                                onUnFavorite(data.cartItem)
                            }
                        }
                    )
                }

                RecentCardData(
                    orderDate = orderDate,
                    deliveryDetails = headerContent,
                    orderDetails = header,
                    items = ArrayList(recentItemData.map { it.cartItem }),
                    addAll = PdpActionRunner(17, onAdd, recentItemData.map { it.cartItem }),
                    hasCart = cartModel.hasCart,
                    recentCardItems = recentCardItems
                )
            }
        }.orEmpty()

        // Keep one card per favorite ID
        val uniqueItems = mutableSetOf<Long?>()
        // Set.add returns false for an ID it already holds, so only the first item for each
        // favorite ID is kept. For example, IDs 5, 5 and 7 give cards for 5 and 7.
        val favoriteCards = cartItemData.filter { it.favoriteCartItem != null }
            .filter { item ->
                uniqueItems.add(item.favoriteCartItem?.favoriteId)
            }.mapNotNull { data ->
                val favoriteItem = data.favoriteCartItem!!
                // A null entry drops the whole favorite card. The entry's own onFavorite does
                // nothing, and the card instead carries an onFavorite action built from the
                // favorite ID.
                productFactory.createEntry(
                    cartItem = data.cartItem,
                    onAdd = { onAdd(listOf(data.cartItem)) },
                    onPress = { item: CartItem -> onPress(item, pressOf(item)) },
                    onFavorite = { }
                )?.let { menuItemUiEntry ->
                    FavoriteCardData(
                        favoriteName = (favoriteItem.favoriteName ?: data.cartItem.name)!!,
                        favoriteId = favoriteItem.favoriteId,
                        item = menuItemUiEntry,
                        onFavorite = PdpActionRunner(17, onSelectFavorite, favoriteItem.favoriteId),
                        hasCart = cartModel.hasCart
                    )
                }
            }

        // Recent cards follow the order of recents, and favorite cards follow the load order of
        // cartItemData.
        return Pair(recentItems, favoriteCards)
    }

    /** How a pressed item opens: a retired item goes to its placard's retired page. */
    private fun pressOf(item: CartItem) = CartItemStateMapper.OnClick(
        item.isRetired,
        menuItemTransitionHelper.menuModel.findOptSet(item.itemId)?.placard?.placardId
    )

}
