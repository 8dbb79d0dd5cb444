@file:JvmName("RadarGeofenceParser")

package com.telneto.bread.common.managers.radar

import com.google.gson.Gson
import dk.x_2

/*
 * Extension services that allow for the easy conversion of [x_2] metadata into usable
 * [RadarGeofenceMetadata] objects.
 */

/**
 * Utility method to pull the internal metadata off of a geofence and return an object that
 * is used by the application.
 */
fun x_2.parseGeofenceMetadata(): RadarGeofenceMetadata {
    // Missing metadata makes fromJson return null, and malformed JSON throws; both fall back to an
    // all-default object, so callers never receive null.
    return try {
        val gson = Gson()
        // the metadata is provided in a JSONObject so be sure to run toString()
        gson.fromJson(this.d?.toString() ?: "", RadarGeofenceMetadata::class.java)
            ?: RadarGeofenceMetadata()
    } catch (e: Exception) {
        RadarGeofenceMetadata()
    }
}
