/*
 * Hosts a map view inside a ConstraintLayout and draws cafe pins on it, either one pin for a
 * detail screen or a full set for search results. Each setup function builds a callback and gives
 * it, together with this view, to MapReadyHandler, which is passed to getMapAsync. addMarker and
 * moveCamera both read mapboxMap, so it must be assigned before either runs, or the lateinit
 * access throws. Pin styling depends on selectedPin being set before markers are added.
 */
package com.telneto.bread.features.cafesearch.screens.map

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import cafemap.MapMarker
import cafemap.MapProperties
import cafemap.MapReadyHandler
import com.mapbox.mapboxsdk.Mapbox
import com.mapbox.mapboxsdk.annotations.IconFactory
import com.mapbox.mapboxsdk.annotations.MarkerOptions
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.telneto.bread.R

class Map : ConstraintLayout {
    val mapView: MapView
    val styleUrl =
        "https://api.radar.io/maps/styles/radar-default-v1?publishableKey=YOUR_RADAR_PUBLISHABLE_KEY"
    /**
     * Compared against each marker's index in addMarker; with the default 0, the marker with index
     * 0 gets the focused pin.
     */
    var selectedPin: Int = DEFAULT_VALUE
    lateinit var mapboxMap: MapboxMap

    /**
     * Every constructor calls Mapbox.getInstance before inflating, because the map library needs
     * its instance initialised before a MapView is created.
     */
    constructor(context: Context) : super(context) {
        Mapbox.getInstance(context)
        val rootView = inflate(context, R.layout.maplibre_map, this)
        mapView = rootView.findViewById(R.id.mapView)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)  {
        Mapbox.getInstance(context)
        val rootView = inflate(context, R.layout.maplibre_map, this)
        mapView = rootView.findViewById(R.id.mapView)


    }

    constructor(context: Context, attributeSet: AttributeSet?, defaultStyle: Int) : super(context, attributeSet, defaultStyle) {
        Mapbox.getInstance(context)
        val rootView = inflate(context, R.layout.maplibre_map, this)
        mapView = rootView.findViewById(R.id.mapView)
    }
    private fun setupMap(callback: (() -> Unit) ) {
        val mapReadyHandler = MapReadyHandler(this, callback)
        mapView.getMapAsync(mapReadyHandler)
    }

    fun setupMapForCafeDetails(latLng: LatLng) {
        // The pin uses index -1, so with selectedPin left at 0 it is drawn with the unfocused
        // icon.
        val onMapReadyCallback = {
            addMarker(MapMarker(latLng, -1))
            moveCamera(MapMarker(latLng, -1))
        }
        setupMap(onMapReadyCallback)
    }

    fun <T: Any>setupMapForCafeSearch(properties: MapProperties<T>) {
        val onMapReadyCallback = {
            properties.markers.forEach { cafe -> addMarker(cafe) }
            moveCamera(properties.markers.find { it.index == properties.selectedCafeIndex })
        }
        setupMap(onMapReadyCallback)
    }

    fun <T: Any>addMarker(marker: MapMarker<T>) {
        val markerOptions = MarkerOptions().apply {
            // The selected marker gets the focused pin
            val color = if (marker.index == selectedPin)
                R.drawable.telneto_map_pin
            else
                R.drawable.ico_map_pin_telneto_unfocused
            // Throws if the drawable resource cannot be resolved.
            val drawable = ResourcesCompat.getDrawable(resources, color, null)!!
            val iconFactory = IconFactory.getInstance(context)
            icon(iconFactory.fromBitmap(drawable.toBitmap()))
            position(marker.coordinates)
            // The title carries the marker index as text, for example index 3 becomes "3".
            title(marker.index.toString())
        }
        mapboxMap.addMarker(markerOptions)
    }

    fun moveCamera(currentSelectedMapMarker: MapMarker<*>?) {
        currentSelectedMapMarker?.let {
            val position = CameraPosition
                .Builder()
                .apply {
                    target(LatLng(it.coordinates.latitude, it.coordinates.longitude))
                    // Zoom is fixed at 9.0, whichever screen calls this.
                    zoom(9.0)
                }
                .build()
            mapboxMap.moveCamera(CameraUpdateFactory.newCameraPosition(position))
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
