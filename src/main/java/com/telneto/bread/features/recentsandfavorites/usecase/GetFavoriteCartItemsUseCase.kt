/*
 * Supplies favorite cart items for the account's billing ID, reading the local store first and
 * loading from the service only when the store returns nothing.
 */
package com.telneto.bread.features.recentsandfavorites.usecase

import app.auth2.AuthManager
import com.telneto.bread.common.models.FavoriteCartItem
import com.telneto.bread.features.menu.productgrid.helper.FavoriteItemsRepository
import com.telneto.bread.network.repositories.FavoriteCartItemRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetFavoriteCartItemsUseCase @Inject constructor(
    val service: FavoriteItemsRepository,
    val cache: FavoriteCartItemRepository,
    val telnetoAccountManager: AuthManager
) {
    suspend fun getFavoriteCartItems(): List<FavoriteCartItem> {
        // Both the lookup and the fallback run on the IO dispatcher, so a main-thread caller only
        // suspends.
        return withContext(Dispatchers.IO) {
          // Use the cached favorites when present, otherwise load them from the service
          val result: List<FavoriteCartItem> = cache.findFavoritesByBillingId(telnetoAccountManager.accountStore.billingId)
          if (result.isNotEmpty()) {
            result
          } else {
            // An empty stored list counts as a miss; this code returns the service result without
            // writing it back.
            service.loadFavoriteItems()
          }
        }
    }
}
