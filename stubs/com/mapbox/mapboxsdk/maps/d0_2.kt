// Stand-in for Mapbox's MapboxMap under the shrunk name d0_2: h = its annotation manager, whose e lists
// the selected markers and g holds the marker-click listener (c is the map view it draws on; the stand-in draws nothing).
package com.mapbox.mapboxsdk.maps

import com.mapbox.mapboxsdk.annotations.Marker

/** A map. */
open class d0_2 {
    @JvmField val h: AnnotationManager = AnnotationManager()

    /** The map's annotations: the selected markers. */
    class AnnotationManager {
        @JvmField val c: Any = Any()
        @JvmField val e: ArrayList<Marker> = ArrayList()
        /** The marker-click listener set by the café map (the stand-in draws no markers to click). */
        @JvmField var g: Any? = null
    }
}
