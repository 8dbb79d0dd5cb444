/*
 * Switches the owner's active tab when invoked: kind 0 picks recents, any other value picks
 * favorites.
 */
package com.telneto.bread.features.recentsandfavorites

class SelectTabAction(val owner: RecentsHasDataState, val kind: Int): Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                owner.activeTab.value = RecentsFavoritesType.RECENTS
            }
            else -> {
                owner.activeTab.value = RecentsFavoritesType.FAVORITES
            }
        }
    }
}
