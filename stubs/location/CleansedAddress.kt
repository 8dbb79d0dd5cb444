// Stand-in for the location SDK's cleansed (geocoded) address and its point, under the names the app imports
// (location.CleansedAddress, location.GeoPoint; Kotlin callers also say geo.CleansedAddress).
package location

import org.json.JSONObject

/** A point on the map. */
class GeoPoint(@JvmField val latitude: Double, @JvmField val longitude: Double)

/** An address as the address service cleansed it, with its point. */
class CleansedAddress(
    @JvmField val address1: String?,
    @JvmField val city: String?,
    @JvmField val state: String?,
    @JvmField val zip: String?,
    @JvmField val country: String?,
    @JvmField val geoPoint: GeoPoint,
) {
    companion object {
        /**
         * The address in [json] (fields address1, city, state, zip, country and a geoPoint object with latitude and
         * longitude), or null when there is none or it has no point.
         */
        @JvmStatic
        fun fromJson(json: JSONObject?): CleansedAddress? {
            val point = json?.optJSONObject("geoPoint") ?: return null
            if (!point.has("latitude") || !point.has("longitude")) return null
            return CleansedAddress(
                json.optString("address1", null), json.optString("city", null), json.optString("state", null),
                json.optString("zip", null), json.optString("country", null),
                GeoPoint(point.optDouble("latitude"), point.optDouble("longitude"))
            )
        }
    }
}
