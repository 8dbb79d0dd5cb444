/*
 * Serves as one callback type for the favourite button, choosing its behaviour by kind when
 * invoked. Only kind 0 reads value; the other kinds ignore it, so they can be invoked with null.
 */
package com.telneto.bread.features.menu.managers

import android.os.Bundle
import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.modals.Action
import com.telneto.bread.common.composables.layout.modals.ModalController
import com.telneto.bread.common.composables.layout.modals.ModalData
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.CartItem
import com.telneto.bread.features.home.CartRefreshAction
import com.telneto.bread.views.AddFavoritesActivity

/**
 * Favorite actions of a [FavoritesManager]: 0 opens the add-favorite screen for a [CartItem],
 * 1 asks to confirm removing the favorite, any other kind clears the removed favorite.
 */
class FavoriteItemActions(
    private val manager: FavoritesManager,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val bundle = Bundle()
                // The cast throws ClassCastException for a null or non-CartItem value.
                bundle.putParcelable("FAVORITE", value as CartItem)
                manager.navigationChannel.onNavigate(bundle, AddFavoritesActivity::class.java)
            }
            1 -> {
                // Removal happens only if the user accepts: the accept button carries
                // CartRefreshAction with this manager and code 10, while cancel has no action.
                ModalController.show(
                    ModalData(
                        title = StringResource(R.string.remove_favorite_header),
                        acceptButton = Action(
                            label = StringResource(R.string.remove_favorites_button),
                            action = CartRefreshAction(manager, 10)
                        ),
                        cancelButton = Action(
                            label = StringResource(R.string.remove_favorites_link)
                        )
                    )
                )
            }
            else -> {
                // Forgetting the id first means the rebuilt state no longer points at the removed
                // item; updateViewState also resets isFavorited and the action to kind 0.
                manager.favoriteItemId = null
                manager.updateViewState()
            }
        }
    }
}
