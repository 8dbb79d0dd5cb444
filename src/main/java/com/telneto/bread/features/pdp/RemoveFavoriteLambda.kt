/*
 * Deletes a favorite by id through the menu item helper's repository, then invokes the callback.
 */
package com.telneto.bread.features.pdp

import kotlinx.coroutines.CoroutineScope

class RemoveFavoriteLambda(private val viewModel: PlacardDetailsViewModel, private val favoriteId: Long, private val callback: () -> Unit) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        this.viewModel.menuItemHelper.repository.deleteFavorite(this.favoriteId)
        // Reached only if deleteFavorite returns normally, so a thrown exception skips the
        // callback.
        this.callback.invoke()
    }
}
