package com.stripe.android.camera

/**
 * App helpers that the first commit calls under this shrunk name: w gives the Target location for a
 * location name, in the form of the app's other Target locations (ConfigLocation.adornedName).
 */
object p_2 {
    /** "NA-" + [locationName] + "-Android-production". */
    @JvmStatic
    fun w(locationName: String?): String = "NA-" + locationName + "-Android-production"
}
