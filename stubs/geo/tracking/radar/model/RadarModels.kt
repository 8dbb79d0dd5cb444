// Stand-in for the Radar SDK's models under this package name: a geofence, an event and the user.
package geo.tracking.radar.model

import org.json.JSONObject
import java.util.Date

/** A geofence. */
class RadarGeofence(
    val id: String?,
    val name: String?,
    val tag: String?,
    val metadata: JSONObject?,
)

/** Something Radar saw happen. */
class RadarEvent(
    val id: String?,
    val type: Type,
    val geofence: RadarGeofence?,
    val date: Date,
) {
    /** Kinds of event. */
    enum class Type { UNKNOWN, USER_ENTERED_GEOFENCE, USER_EXITED_GEOFENCE, USER_DWELLED_IN_GEOFENCE }
}

/** The tracked user. */
class RadarUser(val geofences: Array<RadarGeofence>?)
