/*
 * Defines the Menu bottom-nav tab, which opens MenuCategoryActivity and starts disabled until
 * setTitle enables it.
 */
package com.telneto.bread.com.telneto.bread.utils

import com.telneto.bread.R
import com.telneto.bread.common.views.bottomNav.NavItem
import com.telneto.bread.features.menu.productgrid.ProductGridActivity
import com.telneto.bread.features.pdp.PlacardDetailsActivity
import com.telneto.bread.views.menu.views.MenuCategoryActivity

class MenuNavItem : NavItem(
    title = "Menu",
	selectedIcon = R.drawable.ico_utensils_selected,
    unselectedIcon = R.drawable.ico_utensils_unselected,
    isEnabled = false,
    startActivity = MenuCategoryActivity::class.java,
    endActivity = MenuCategoryActivity::class.java
) {
    override fun setTitle(activityName: String) {
        // Any of the three listed activities enables the tab, so menu categories, product grids
        // and placard details all count. For example, ProductGridActivity's class name gives true.
        this.enabled = listOf(
            MenuCategoryActivity::class.java,
            ProductGridActivity::class.java,
            PlacardDetailsActivity::class.java
        ).any {
            activityName == it.name
        }
    }
}
