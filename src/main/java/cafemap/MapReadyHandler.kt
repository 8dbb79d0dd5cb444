package cafemap

import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import com.telneto.bread.features.cafesearch.screens.map.Map

/**
 * Hands the loaded map to [map] (its mapboxMap, which adding markers and moving the camera use), then
 * runs [onReady].
 */
class MapReadyHandler(private val map: Map, private val onReady: () -> Unit) : OnMapReadyCallback {
    override fun onMapReady(mapboxMap: MapboxMap) {
        map.mapboxMap = mapboxMap
        onReady()
    }
}
