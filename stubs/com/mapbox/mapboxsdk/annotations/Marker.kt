// Stand-in for Mapbox's Marker: f = its info window (markers.MarkerCleanup), g = whether the window shows.
package com.mapbox.mapboxsdk.annotations

import markers.MarkerCleanup

/** A marker on the map. */
open class Marker {
    @JvmField var f: MarkerCleanup? = null
    @JvmField var g: Boolean = false
}
