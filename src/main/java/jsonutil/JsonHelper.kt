package jsonutil

import org.json.JSONObject

/** Reads values from JSON that may be missing. */
object JsonHelper {
    /** The string under [name] in [json]; [fallback] when there is no json, no such key or a null value. */
    @JvmStatic
    fun optString(json: JSONObject?, name: String, fallback: String?): String? =
        if (json == null || json.isNull(name)) fallback else json.optString(name, fallback)
}
