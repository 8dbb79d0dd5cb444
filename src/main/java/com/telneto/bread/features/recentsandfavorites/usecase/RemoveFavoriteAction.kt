/*
 * Deletes one favorite on the server using the stored auth token.
 */
package com.telneto.bread.features.recentsandfavorites.usecase

class RemoveFavoriteAction(
    private val manager: FavoritesManager,
    private val favoriteId: Long
) {
    suspend operator fun invoke() {
        val response = manager.service.removeFavoriteAsync(
            manager.telnetoAccountManager.accountStore.getAuthToken(),
            favoriteId
        )
        // The cache entry is deleted only after the server succeeds; otherwise an exception is
        // thrown and the cache is left unchanged.
        if (response.isSuccessful) {
            manager.cache.deleteFavorite(favoriteId)
        } else throw Exception("unable to remove favorite")
    }
}
