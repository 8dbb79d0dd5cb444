package com.telneto.bread.features.recentsandfavorites

/** Where the recents and favourites list is shown: its own screen, or the menu's tab. */
enum class RecentsAndFavsSource {
    STANDALONE,
    MENU,
}
