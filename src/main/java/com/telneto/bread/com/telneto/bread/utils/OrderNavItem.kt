/*
 * Defines the My Order bottom-nav tab, which starts disabled and has different start and end
 * activities: CartActivity and StartOrderActivity.
 */
package com.telneto.bread.com.telneto.bread.utils

import com.telneto.bread.R
import com.telneto.bread.common.views.bottomNav.NavItem
import com.telneto.bread.features.cart.CartActivity
import com.telneto.bread.features.startorder.StartOrderActivity

class OrderNavItem : NavItem(
    title = "My Order",
	selectedIcon = R.drawable.ico_bread_selected,
    unselectedIcon = R.drawable.ico_bread_unselected,
    isEnabled = false,
    startActivity = CartActivity::class.java,
    endActivity = StartOrderActivity::class.java
) {
    override fun setTitle(activityName: String) {
        // Either of the two order screens enables the tab, and any other activity name disables
        // it.
        this.enabled = listOf(
            StartOrderActivity::class.java,
            CartActivity::class.java
        ).any {
            activityName == it.name
        }
    }
}
