/*
 * Groups the injected auth manager, favorites service and cached favorites repository so favorite
 * actions can reach the server and the cache together.
 */
package com.telneto.bread.features.recentsandfavorites.usecase

import app.auth2.AuthManager
import com.telneto.bread.network.repositories.FavoriteCartItemRepository
import com.telneto.bread.network.services.FavoritesService
import javax.inject.Inject

class FavoritesManager @Inject constructor(
    val telnetoAccountManager: AuthManager,
    val service: FavoritesService,
    val cache: FavoriteCartItemRepository,
)
