// Stand-in for Mapbox's CameraPosition (with its Builder), CameraUpdate and CameraUpdateFactory: plain values.
package com.mapbox.mapboxsdk.camera

import com.mapbox.mapboxsdk.geometry.LatLng

/** Where a map's camera looks, and how close. */
class CameraPosition(val target: LatLng?, val zoom: Double) {
    class Builder {
        private var target: LatLng? = null
        private var zoom: Double = 0.0

        fun target(target: LatLng?): Builder = apply { this.target = target }
        fun zoom(zoom: Double): Builder = apply { this.zoom = zoom }
        fun build(): CameraPosition = CameraPosition(target, zoom)
    }
}

/** A move of the camera to [position]. */
class CameraUpdate(val position: CameraPosition)

object CameraUpdateFactory {
    @JvmStatic
    fun newCameraPosition(position: CameraPosition): CameraUpdate = CameraUpdate(position)
}
