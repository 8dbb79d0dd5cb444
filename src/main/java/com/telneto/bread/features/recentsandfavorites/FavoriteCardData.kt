/*
 * Holds a recent entry with its favorite name, id, favorite action and cart flag.
 */
package com.telneto.bread.features.recentsandfavorites

import com.telneto.bread.features.pdp.PdpActionRunner
import recent.RecentEntry

data class FavoriteCardData (
    val favoriteName: String,
    val favoriteId: Long,
    val item: RecentEntry,
    val onFavorite: PdpActionRunner,
    val hasCart: Boolean): Any()
