package com.telneto.bread.common.models

import androidx.annotation.Keep

@Keep
data class CampusCafeInformationData(val campusLocations: Array<CampusCafeInformation>?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CampusCafeInformationData) return false

        // The arrays are compared by content, not by reference.
        if (!campusLocations.contentEquals(other.campusLocations)) return false

        return true
    }

    /**
     * Instances equal under equals hold arrays with equal content, so their content hashes match; a null array
     * hashes to 0.
     */
    override fun hashCode(): Int {
        return campusLocations?.contentHashCode() ?: 0
    }
}
