// Stand-in for Mapbox's marker info window under the shrunk name markers.MarkerCleanup: the map and the
// marker it is bound to, held weakly; release() closes it (the stand-in draws nothing).
package markers

import com.mapbox.mapboxsdk.annotations.Marker
import com.mapbox.mapboxsdk.maps.d0_2
import java.lang.ref.WeakReference

/** A marker's info window. */
open class MarkerCleanup(map: d0_2?, marker: Marker?) {
    @JvmField val mapRef: WeakReference<d0_2> = WeakReference(map)
    @JvmField val markerRef: WeakReference<Marker> = WeakReference(marker)

    /** Closes the window: it lets go of the map and the marker. */
    open fun release() {
        mapRef.clear()
        markerRef.clear()
    }
}
