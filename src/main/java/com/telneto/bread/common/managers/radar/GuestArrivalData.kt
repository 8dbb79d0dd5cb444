/*
 * Holds whether a guest is inside a café's arrival geofence, plus an optional ETA.
 */
package com.telneto.bread.common.managers.radar

data class GuestArrivalData(
    val isInGeofence: Boolean,
    val etaMinutes: Int?
)
