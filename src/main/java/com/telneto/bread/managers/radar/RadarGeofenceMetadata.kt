/*
 * Holds a geofence's metadata, with each field defaulting when its key is absent. Gson's
 * SerializedName maps five fields to the JSON keys shown, and @Keep keeps the class through code
 * shrinking.
 */
package com.telneto.bread.managers.radar

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class RadarGeofenceMetadata(
    @SerializedName("store_id")
    val storeId: String? = null,
    @SerializedName("LocationType")
    val locationType: String? = null,
    @SerializedName("GeofenceType")
    val geofenceType: String? = null,
    @SerializedName("Enabled")
    val enabled: String? = null,
    @SerializedName("GimbalLegacy")
    val gimbalLegacy: String? = null,
    val sendToPEG: Boolean? = null,
    val hasContactlessDineIn: Boolean = false
)
