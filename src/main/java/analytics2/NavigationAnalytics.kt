/*
 * Sends home-screen and hamburger-menu item clicks, each as a fixed event name with the item's
 * name and a click flag of "1".
 */
package analytics2

import javax.inject.Inject

class NavigationAnalytics @Inject constructor(
    val analytics: AnalyticsTracker
) {

    /**
     * The given name is sent unchanged as the home-screen item name.
     */
    fun trackHomescreenItemClick(name: String) {
        val mapToAdd = mapOf(
            "cd.appHomescreenItemName" to name,
            "cd.appHomescreenClick" to "1"
        )
        analytics.sendEvent("Homescreen Item Click", mapToAdd)
    }

    /**
     * Track Hamburger Navigation
     */
    fun trackHamburgerItemClick(view: String) {
        val mapToAdd = mapOf(
            "cd.appHamburgerItemName" to view,
            "cd.appHamburgerClick" to "1"
        )
        analytics.sendEvent("Hamburger Menu Item Click", mapToAdd)
    }
}
