/*
 * Defines the Scan bottom-nav tab, which opens ScanningActivity and starts disabled.
 */
package com.telneto.bread.com.telneto.bread.utils

import com.telneto.bread.R
import com.telneto.bread.com.telneto.bread.views.scanning.ScanningActivity
import com.telneto.bread.common.views.bottomNav.NavItem

class ScanNavItem : NavItem(
    title = "Scan",
	selectedIcon = R.drawable.ico_scan_selected,
    unselectedIcon = R.drawable.ico_scan_unselected,
    isEnabled = false,
    startActivity = ScanningActivity::class.java,
    endActivity = ScanningActivity::class.java
) {
    override fun setTitle(activityName: String) {
        // Compares against the fully qualified class name, so only ScanningActivity itself enables
        // the tab.
        this.enabled = activityName == ScanningActivity::class.java.name
    }
}
