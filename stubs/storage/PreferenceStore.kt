// Stand-in for the marketing services layer's store kept in shared preferences under the name the first
// commit uses; a map is kept as a JSON object string.
package storage

import android.content.SharedPreferences
import org.json.JSONObject
import services.NamedStore

/** A named store kept in [preferences]. */
class PreferenceStore(val preferences: SharedPreferences) : NamedStore {
    /** Stores [value] under [key]. */
    fun setLong(value: Long, key: String) {
        preferences.edit().putLong(key, value).apply()
    }

    /** The map stored under [key], or null when none is stored or it can't be read. */
    fun getMap(key: String): HashMap<String, String>? {
        val json = preferences.getString(key, null) ?: return null
        return try {
            val obj = JSONObject(json)
            val map = HashMap<String, String>()
            obj.keys().forEach { map[it] = obj.optString(it) }
            map
        } catch (e: org.json.JSONException) {
            null
        }
    }
}
