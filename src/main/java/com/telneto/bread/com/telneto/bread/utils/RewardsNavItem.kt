/*
 * Defines the Rewards bottom-nav tab, which starts disabled and uses AccountHubActivity as both
 * its start and end activity.
 */
package com.telneto.bread.com.telneto.bread.utils

import com.telneto.bread.R
import com.telneto.bread.com.telneto.bread.views.mypanerapoints.howitworks.HowPointsWorkActivity
import com.telneto.bread.common.views.bottomNav.NavItem
import com.telneto.bread.views.accounthub.AccountHubActivity

class RewardsNavItem : NavItem(
    title = "Rewards",
	selectedIcon = R.drawable.ico_heart_selected,
    unselectedIcon = R.drawable.ico_heart_unselected,
    isEnabled = false,
    startActivity = AccountHubActivity::class.java,
    endActivity = AccountHubActivity::class.java
) {
    override fun setTitle(activityName: String) {
        // Matches on fully qualified class names, so AccountHubActivity and HowPointsWorkActivity
        // both enable the tab, but the simple name "AccountHubActivity" alone would not match.
        this.enabled = listOf(
            AccountHubActivity::class.java,
            HowPointsWorkActivity::class.java
        ).any {
            activityName == it.name
        }
    }
}
