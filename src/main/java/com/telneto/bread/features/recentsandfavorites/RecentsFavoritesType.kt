package com.telneto.bread.features.recentsandfavorites

/** The two tabs of the recents and favourites screen. */
enum class RecentsFavoritesType {
    RECENTS,
    FAVORITES,
}
