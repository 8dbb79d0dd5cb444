/*
 * Defines the Home bottom-nav tab, which starts enabled and uses HomeActivity as both its start
 * and end activity.
 */
package com.telneto.bread.com.telneto.bread.utils

import com.telneto.bread.R
import com.telneto.bread.common.views.bottomNav.NavItem
import com.telneto.bread.features.home.HomeActivity

class HomeNavItem : NavItem(
    title = "Home",
    selectedIcon = R.drawable.ico_home_selected,
    unselectedIcon = R.drawable.ico_home_unselected,
    isEnabled = true,
    startActivity = HomeActivity::class.java,
    endActivity = HomeActivity::class.java
) {
    override fun setTitle(activityName: String) {
        // Enabled only when the given name equals HomeActivity's fully qualified class name.
        this.enabled = activityName == HomeActivity::class.java.name
    }
}
