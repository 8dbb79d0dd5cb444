// Stand-in for the Radar SDK's location source enum under its shrunk name.
package io.radar.sdk

/** Where a location came from. */
enum class f_2 { FOREGROUND_LOCATION, BACKGROUND_LOCATION, MANUAL_LOCATION, GEOFENCE_ENTER, GEOFENCE_EXIT, UNKNOWN }
