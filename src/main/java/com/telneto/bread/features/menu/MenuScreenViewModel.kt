package com.telneto.bread.features.menu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telneto.bread.common.composables.managers.NavigationManager
import com.telneto.bread.views.menu.views.MenuCategoryActivity

/** The menu screen's view model: [eventHandler] takes the screen's events, [navigator] its pages. */
class MenuScreenViewModel : ViewModel() {
    val navigator = NavigationManager(viewModelScope)
    val eventHandler = MenuScreenEventHandler(navigator)
}

/** Acts on the menu screen's events: [OpenMenuEvent] opens the menu's categories. */
class MenuScreenEventHandler(private val navigator: NavigationManager) {
    fun handle(event: Any) {
        if (event == OpenMenuEvent) navigator.navigateToClass(MenuCategoryActivity::class.java)
    }
}

/** The menu is to open. */
object OpenMenuEvent
