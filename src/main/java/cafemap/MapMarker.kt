package cafemap

import com.mapbox.mapboxsdk.geometry.LatLng

/**
 * A pin on the café map at [coordinates]; [index] ties it to its café's row in the search list.
 */
data class MapMarker<T : Any>(
    val coordinates: LatLng,
    val index: T,
)
