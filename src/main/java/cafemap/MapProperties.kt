package cafemap

import com.telneto.bread.common.models.Cafe

/**
 * What the café map shows: its pins, the index of the selected café, what tapping a café's pin
 * does, and the map's height in dp.
 */
data class MapProperties<T : Any>(
    val markers: List<MapMarker<T>>,
    val selectedCafeIndex: Int,
    val onMarkerClick: ((Cafe) -> Unit)?,
    val height: Int,
)
