package com.telneto.bread.features.menu.managers

import com.telneto.bread.common.composables.managers.NetworkManager
import com.telneto.bread.common.models.Menu
import com.telneto.bread.order.CafeSelectionManager
import com.telneto.bread.order.MenuLoader
import scope.AppCoroutineScope

/**
 * The menu's manager: [requestExecutor] runs its loads, which [menuLoader] makes for a café
 * ([cafeSelection]'s when none is named); [menu] is the last one loaded.
 */
class MenuManager(val menuLoader: MenuLoader, val cafeSelection: CafeSelectionManager, scope: AppCoroutineScope) {
    val requestExecutor = NetworkManager(scope)
    var menu: Menu? = null
}

/** Loads [manager]'s menu for [cafeId], or for the selected café when it is null. */
class MenuLoadRequest(private val manager: MenuManager, private val cafeId: Long?) : suspend () -> Menu? {
    override suspend fun invoke(): Menu? =
        manager.menuLoader.loadMenu(cafeId ?: manager.cafeSelection.currentCafeId, null)
}

/** What a menu load gives [manager], by [kind]: 2 keeps the menu loaded. */
class MenuManagerAction(private val manager: MenuManager, private val kind: Int) : (Menu?) -> Unit {
    override fun invoke(menu: Menu?) {
        when (kind) {
            2 -> manager.menu = menu
            else -> throw IllegalStateException("MenuManagerAction kind $kind")
        }
    }
}
