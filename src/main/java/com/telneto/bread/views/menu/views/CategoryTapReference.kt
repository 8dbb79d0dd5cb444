/*
 * Handles a tap on a menu category: sends a "Menu Item Click" analytics event carrying the
 * category name, then asks MenuCategoryViewModel to navigate to that category.
 */
package com.telneto.bread.views.menu.views

import menu.MenuCategoryView
import com.telneto.bread.views.menu.viewmodels.MenuCategoryViewModel

class CategoryTapReference(
    private val receiver: MenuCategoryViewModel
) : (MenuCategoryView) -> Unit {

    override fun invoke(p1: MenuCategoryView) {
        val analytics = receiver.torsaDexCategoryAnalytics
        val name = p1.name
        // A null category name is reported as "no category name" so the event always has a name
        // value.
        val analyticsMap = mapOf(
            "cd.appMenuItemName" to (name ?: "no category name"),
            "cd.appMenuItemClick" to "1"
        )
        analytics.analytics.sendEvent("Menu Item Click", analyticsMap)
        // Navigation is requested only after the event is sent, with 0L as the second argument.
        receiver.navigateToCategory(p1, 0L)
    }
}
