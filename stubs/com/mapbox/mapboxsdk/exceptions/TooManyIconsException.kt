// Stand-in for Mapbox's TooManyIconsException: thrown when a map holds more marker icons than it can draw.
package com.mapbox.mapboxsdk.exceptions

/** Too many marker icons on one map. */
class TooManyIconsException : RuntimeException("Cannot create more icons, the map is out of icon slots")
