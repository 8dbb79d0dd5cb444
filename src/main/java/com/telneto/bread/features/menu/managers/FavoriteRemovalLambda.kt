/*
 * Runs a favourite removal as a suspend callback, building the use-case FavoritesManager from the
 * manager's auth manager and its loader's service and repository.
 */
package com.telneto.bread.features.menu.managers

import com.telneto.bread.features.recentsandfavorites.usecase.FavoritesManager as FavoriteRemoval
import com.telneto.bread.features.recentsandfavorites.usecase.RemoveFavoriteAction

class FavoriteRemovalLambda(
    private val manager: FavoritesManager
) : suspend () -> Unit {

    override suspend fun invoke() {
        val favorites = manager.favoriteItemsModel
        // A null favoriteItemId sends id 0L.
        RemoveFavoriteAction(
            FavoriteRemoval(manager.telnetoAccountManager, favorites.service, favorites.repository),
            manager.favoriteItemId ?: 0L
        )()
    }
}
