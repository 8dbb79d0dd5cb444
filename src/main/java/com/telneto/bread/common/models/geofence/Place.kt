package com.telneto.bread.common.models.geofence

import com.google.gson.annotations.SerializedName

/**
 * The geofence a visit happened at: its id, display name and metadata, each metadata value as text.
 */
data class Place(
    @SerializedName("externalId")
    val externalId: String?,
    @SerializedName("externalName")
    val externalName: String?,
    @SerializedName("metadata")
    val metadata: Map<String, String> = emptyMap()
)
