// Stand-ins for Braze's banner, content-card and trigger stores: their static members build the log lines
// written when a list is stored. Braze's internals are not on the build.
package com.braze.storage

/** Where Braze keeps its banners. */
object BannersDataStoreProvider {
    @JvmStatic
    fun d(banners: List<*>): String = "Storing ${banners.size} banners: $banners"
}

/** Where Braze keeps its content cards. */
object ContentCardsDataStoreProvider {
    @JvmStatic
    fun h(cards: List<*>): String = "Storing ${cards.size} content cards: $cards"
}

/** Where Braze keeps its triggered actions. */
object TriggerDataStoreProvider {
    @JvmStatic
    fun a(actions: List<*>): String = "Storing ${actions.size} triggered actions: $actions"
}
