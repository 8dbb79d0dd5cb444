// Stand-in for the Radar SDK's RadarGeofence under its shrunk package and name (a = external id,
// b = description, c = tag, d = metadata).
package dk

import org.json.JSONObject

/** A geofence. */
class x_2(
    @JvmField val a: String?,
    @JvmField val b: String?,
    @JvmField val c: String?,
    @JvmField val d: JSONObject?,
)
