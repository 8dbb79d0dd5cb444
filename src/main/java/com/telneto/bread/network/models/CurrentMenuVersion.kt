/*
 * Holds the current menu version strings as process-wide mutable state, filled together from one
 * MenuVersion.
 */
package com.telneto.bread.network.models

import com.telneto.bread.common.models.MenuVersion

object CurrentMenuVersion {

    var menuVersion: String? = null
    var searchVersion: String? = null
    var customizationVersion: String? = null
    var schedulesVersion: String? = null
    var nutritionVersion: String? = null

    /**
     * A null MenuVersion leaves all five fields at their previous values instead of clearing them.
     */
    fun setVersions(menuVersion: MenuVersion?) {
        menuVersion?.let {
            // menuVersion takes the aggregate version, not a field of the same name.
            this.menuVersion = it.aggregateVersion
            searchVersion = it.searchVersion
            customizationVersion = it.customizationVersion
            schedulesVersion = it.schedulesVersion
            nutritionVersion = it.nutritionVersion
        }
    }
}
