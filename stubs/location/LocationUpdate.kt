// Stands in for the location library's fix type that a location request resumes its caller with
// (location.LocationUpdate): where the device is and how sure the fix is.
package location

/** One location fix. */
data class LocationUpdate(
    val latitude: Double,
    val longitude: Double,
    val accuracy: Float = 0f
)
