// Stand-in for Mapbox's MapboxMap under the shrunk name d0_2: h = its annotation manager, whose e lists
// the selected markers (c is the map view it draws on; the stand-in draws nothing).
package com.mapbox.mapboxsdk.maps

import com.mapbox.mapboxsdk.annotations.Marker

/** A map. */
open class d0_2 {
    @JvmField val h: AnnotationManager = AnnotationManager()

    /** The map's annotations: the selected markers. */
    class AnnotationManager {
        @JvmField val c: Any = Any()
        @JvmField val e: ArrayList<Marker> = ArrayList()
    }
}
