// Stand-in for Mapbox's MarkerOptions, Icon and IconFactory: a marker's icon, position and title as values.
package com.mapbox.mapboxsdk.annotations

import android.content.Context
import android.graphics.Bitmap
import com.mapbox.mapboxsdk.geometry.LatLng

/** A marker's picture. */
class Icon(val bitmap: Bitmap)

class IconFactory private constructor() {
    fun fromBitmap(bitmap: Bitmap): Icon = Icon(bitmap)

    companion object {
        private val instance = IconFactory()

        @JvmStatic
        fun getInstance(context: Context): IconFactory = instance
    }
}

/** What a marker to add shows and where. */
class MarkerOptions {
    var icon: Icon? = null
        private set
    var position: LatLng? = null
        private set
    var title: String? = null
        private set

    fun icon(icon: Icon?): MarkerOptions = apply { this.icon = icon }
    fun position(position: LatLng?): MarkerOptions = apply { this.position = position }
    fun title(title: String?): MarkerOptions = apply { this.title = title }
}
