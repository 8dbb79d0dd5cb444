/*
 * Derives a menu cache key by appending the configured criticality cache version to the current
 * aggregate menu version, returned only while menu criticality is enabled.
 */
package com.telneto.bread.network.models

import com.telneto.bread.network.utils.GlobalConfigModel
import javax.inject.Inject

/** Class with helper methods related to Criticality */
class CurrentMenuVersionHelper @Inject constructor(
        val globalConfigModel: GlobalConfigModel
) {

    /**
     * Recomputed on every read, so it follows later changes to CurrentMenuVersion.
     */
    val getCacheVersion: String?
        get() {
            val cacheVersion = CurrentMenuVersion.menuVersion + globalConfigModel.menuCriticalityCacheVersion
            return when (globalConfigModel.isMenuCriticalityEnabled) {
                true -> cacheVersion
                false -> null
            }
        }
}
