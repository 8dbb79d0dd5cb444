package com.telneto.bread.views.menu.views

/**
 * The tabs of the menu screen, with the index of each tab in the tab row.
 */
enum class MenuScreenType(val index: Int) {
    MENU(0),
    RECENTS_AND_FAVS(1),
}
