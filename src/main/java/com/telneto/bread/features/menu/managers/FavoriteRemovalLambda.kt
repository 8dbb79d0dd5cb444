package com.telneto.bread.features.menu.managers

class FavoriteRemovalLambda(
    private val manager: FavoritesManager
) : suspend () -> Unit {

    override suspend fun invoke() {
        // With no stored id, removal is still requested, with 0L in place of skipping it.
        manager.favoriteItemsModel.repository.removeFavorite(manager.favoriteItemId ?: 0L)
    }
}
