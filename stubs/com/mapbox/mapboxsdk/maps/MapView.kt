// Stand-in for Mapbox's MapView, MapboxMap and OnMapReadyCallback: an empty view holding one in-memory map
// that keeps the markers added and the camera's last position; nothing is drawn and no tiles load.
package com.mapbox.mapboxsdk.maps

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import com.mapbox.mapboxsdk.annotations.Marker
import com.mapbox.mapboxsdk.annotations.MarkerOptions
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdate

/** Told when a view's map is ready. */
fun interface OnMapReadyCallback {
    fun onMapReady(mapboxMap: MapboxMap)
}

/** A map: the markers on it and where its camera looks. */
open class MapboxMap : d0_2() {
    val markers: ArrayList<MarkerOptions> = ArrayList()
    var cameraPosition: CameraPosition? = null
        private set

    fun addMarker(options: MarkerOptions): Marker {
        markers.add(options)
        return Marker()
    }

    fun moveCamera(update: CameraUpdate) {
        cameraPosition = update.position
    }

    /** Removes every marker (clear() in compiled form). */
    fun b() {
        markers.clear()
    }
}

/** A view showing a map; the map is handed to getMapAsync callers on the main thread, after the call returns. */
open class MapView : FrameLayout {
    private val map = MapboxMap()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun getMapAsync(callback: OnMapReadyCallback) {
        Handler(Looper.getMainLooper()).post { callback.onMapReady(map) }
    }
}
