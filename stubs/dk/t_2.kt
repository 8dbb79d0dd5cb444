// Stand-in for the Radar SDK's RadarEvent under its shrunk package and name (a = id, b = created at,
// c = type, e = geofence).
package dk

import java.util.Date

/** Something Radar saw happen. */
class t_2(
    @JvmField val a: String?,
    @JvmField val b: Date,
    @JvmField val c: r_2,
    @JvmField val e: x_2?,
)
