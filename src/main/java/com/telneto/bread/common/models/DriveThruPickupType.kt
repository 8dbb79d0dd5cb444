/*
 * Enumerates drive-thru pickup types and maps each one to a string resource id for display.
 */
package com.telneto.bread.common.models

import com.telneto.bread.R

import java.io.Serializable

enum class DriveThruPickupType : Serializable {
    SINGLELANE, DUALLANEMERGE, FULLDIGITAL, NONE;

    /**
     * Computed on each access, and the exhaustive when needs a new branch for any added constant.
     */
    val displayStringId: Int?
        get() {
            return when (this) {
                SINGLELANE -> R.string.single_lane
                DUALLANEMERGE -> R.string.dual_lane_merge
                FULLDIGITAL -> R.string.full_digital
                // NONE has no display text, so the getter returns null and callers check before
                // resolving it.
                NONE -> null
            }
        }
}
