/*
 * Holds the recents and favourites content when there is data to show. The selected tab lives in a
 * Compose mutable state that starts on recents, so switching tabs changes it in place rather than
 * copying the state.
 */
package com.telneto.bread.features.recentsandfavorites

import androidx.compose.runtime.MutableState
import com.telneto.bread.common.models.RecentsAndFavoritesDisclaimer
import com.telneto.bread.features.pdp.NoOpCallback
import app.orderui.ComposeUtils

data class RecentsHasDataState(
    val recents: List<RecentCardData> = emptyList(),
    val favorites: List<FavoriteCardData> = emptyList(),
    val exploreMenu: () -> Unit = NoOpCallback(5),
    val activeTab: MutableState<RecentsFavoritesType> =
        ComposeUtils.getMutableState(RecentsFavoritesType.RECENTS),
    val disclaimer: RecentsAndFavoritesDisclaimer? = null,
) : RecentsFavoritesTab {

    /**
     * Prints under the label HasData instead of the class name.
     */
    override fun toString(): String =
        "HasData(recents=$recents, favorites=$favorites, exploreMenu=$exploreMenu, " +
            "activeTab=$activeTab, disclaimer=$disclaimer)"
}
