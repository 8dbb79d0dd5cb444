// Stand-in for Mapbox's map snapshotter (com.mapbox.mapboxsdk.snapshotter.MapSnapshotter): no map is rendered
// here, so no snapshot is ever made; a is its log tag.
package com.mapbox.mapboxsdk.snapshotter

/** Makes still images of a map (none here). */
open class MapSnapshotter {
    companion object {
        @JvmField val a = "Mbgl-MapSnapshotter"
    }
}
