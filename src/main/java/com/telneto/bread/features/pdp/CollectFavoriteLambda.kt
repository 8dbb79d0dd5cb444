/*
 * Removes a favorite through the session tracker and collects what that returns with a
 * PdpUpdateCollector built from the same view model, id and callback.
 */
package com.telneto.bread.features.pdp

import kotlinx.coroutines.CoroutineScope

class CollectFavoriteLambda(private val viewModel: PlacardDetailsViewModel, private val favoriteId: Long, private val callback: () -> Unit) {
    public suspend operator fun invoke(scope: CoroutineScope) {
        this.viewModel.sessionTracker.removeFavorite(this.favoriteId).collect(PdpUpdateCollector(this.viewModel, this.favoriteId, this.callback))
    }
}
