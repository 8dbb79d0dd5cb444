/*
 * Fetches the signed-in customer's favorite lists for the current cafe and turns the menu-type
 * lists into FavoriteCartItem entries that each wrap a CartItem. loadFavoriteItems calls the
 * service with the account's customer id and the current cafe id, then passes the body to
 * toFavoriteCartItems. That method looks up each item's type in the menu repository, stores the
 * result in the cache and returns it. Cancellation is rethrown; any other failure yields an empty
 * list before the cache is touched.
 */
package com.telneto.bread.features.menu.productgrid.helper

import com.telneto.bread.common.models.CartItem
import com.telneto.bread.common.models.FavoriteCartItem
import com.telneto.bread.common.models.FavoriteList
import com.telneto.bread.common.models.MenuItemType
import com.telneto.bread.network.repositories.FavoriteCartItemRepository
import com.telneto.bread.network.services.FavoritesService
import com.telneto.bread.order.CafeSelectionManager
import com.telneto.bread.order.OrderMenuRepository
import app.auth2.AuthManager as TelnetoAccountManager
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

class FavoriteItemsRepository @Inject constructor(
    private val favoritesService: FavoritesService,
    private val telnetoAccountManager: TelnetoAccountManager,
    private val currentCafeModel: CafeSelectionManager,
    private val menuModel: OrderMenuRepository,
    private val cache: FavoriteCartItemRepository
) {

    /**
     * Any exception other than cancellation, including a failed service call, yields an empty list. A null response body
     * is treated as having no lists.
     */
    suspend fun loadFavoriteItems(): List<FavoriteCartItem> {
        return try {
            val res = favoritesService.getFavoriteListAsync(
                telnetoAccountManager.accountStore.customerId,
                currentCafeModel.currentCafeId
            )
            val favoriteLists = res.body() ?: listOf()
            toFavoriteCartItems(favoriteLists)
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation still propagates instead of being turned into an
            // empty list by the catch below.
            throw e
        } catch (e: Exception) {
            listOf()
        }
    }

    /**
     * Only lists of type MENU contribute; other lists are skipped, and an empty input produces an
     * empty result that is still passed to the cache.
     */
    fun toFavoriteCartItems(favoriteLists: List<FavoriteList>): List<FavoriteCartItem> {
        val favoriteCartList = arrayListOf<FavoriteCartItem>()
        favoriteLists.forEach { list ->
            if (list.type == FavoriteList.FavoriteType.MENU) {
                list.favorites.forEach { favorite ->
                    val cartItem = CartItem()
                    cartItem.itemId = favorite.itemId
                    cartItem.quantity = favorite.quantity
                    cartItem.childItems = favorite.childItems
                    // The combo lookup wins over the opt set lookup. A found opt set supplies its
                    // own menuItemType, which may be null, and an id found in neither becomes
                    // PRODUCT.
                    cartItem.type = when {
                        menuModel.findCombo(favorite.itemId) != null -> MenuItemType.COMBO
                        menuModel.findOptSet(favorite.itemId) != null ->
                            menuModel.findOptSet(favorite.itemId)?.menuItemType
                        else -> MenuItemType.PRODUCT
                    }
                    cartItem.amount = favorite.amount
                    cartItem.totalPrice = favorite.totalPrice
                    cartItem.specialInstructions = favorite.specialInstructions
                    cartItem.preparedFor = favorite.preparedFor
                    favoriteCartList.add(
                        FavoriteCartItem().apply {
                            this.cartItem = cartItem
                            this.favoriteName = favorite.name
                            this.favoriteId = favorite.favoriteId
                            // billingId comes from the current account at conversion time, not
                            // from the favorite itself.
                            this.billingId = telnetoAccountManager.accountStore.customerId
                        }
                    )
                }
            }
        }
        cache.saveFavorites(favoriteCartList)
        // toList returns a copy, so callers cannot change the list that was handed to the cache.
        return favoriteCartList.toList()
    }
}
