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

    companion object {
        /** The event [json] describes ("_id", "type" such as "user.entered_geofence", "geofence"), or null without a type. */
        @JvmStatic
        fun fromJson(json: JSONObject?): RadarEvent? {
            val typeName = json?.optString("type")?.takeIf { it.isNotEmpty() } ?: return null
            val type = Type.values().firstOrNull { it.name.equals(typeName.replace('.', '_'), ignoreCase = true) } ?: Type.UNKNOWN
            val geofence = json.optJSONObject("geofence")?.let {
                RadarGeofence(it.optString("_id", null), it.optString("description", null), it.optString("tag", null), it.optJSONObject("metadata"))
            }
            return RadarEvent(json.optString("_id", null), type, geofence, Date())
        }
    }
}

/** The tracked user. */
class RadarUser(val geofences: Array<RadarGeofence>?)
