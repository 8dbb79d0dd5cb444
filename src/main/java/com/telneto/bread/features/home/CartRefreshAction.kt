package com.telneto.bread.features.home

import com.telneto.bread.common.composables.managers.ExecuteParams
import com.telneto.bread.features.home.reordercarousel.ReorderCarouselViewModel
import com.telneto.bread.features.menu.managers.FavoriteItemActions
import com.telneto.bread.features.menu.managers.FavoriteRemovalLambda
import com.telneto.bread.features.menu.managers.FavoritesManager
import com.telneto.bread.network.utils.GlobalConfigModel

/**
 * Shared no-argument action; [kind] selects what runs on [target].
 */
class CartRefreshAction(
    private val target: Any?,
    private val kind: Int
) : () -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            // The target is itself the action to run: the sign-up and sign-in clicks, and what
            // runs once a request has finished.
            2, 3, 13, 14 -> (target as () -> Any?).invoke()
            // The favourite's removal, once confirmed: removed on the server and in the cache, then
            // the heart is refreshed.
            10 -> (target as FavoritesManager).let { manager ->
                manager.actionScope.start(
                    ExecuteParams<Unit?>(
                        request = { FavoriteRemovalLambda(manager)() },
                        onSuccess = { FavoriteItemActions(manager, 2)(it) }
                    )
                )
            }
            // Once the past orders have loaded: the carousel shows the cards the handler stored.
            7 -> (target as ReorderCarouselViewModel).run { carouselState.updatePastOrders(model.cards, model.drawers) }
            25 -> GlobalConfigModel.runAppConfigTask(target as GlobalConfigModel)
            else -> throw IllegalStateException("CartRefreshAction kind $kind")
        }
    }
}
