// Stand-in for a payment SDK's result callback and parser under the first commit's names: ResultCallback hears a
// parsed result or the error, ResultParser reads a result from its JSON (as a map of its fields).
package callbacks

import org.json.JSONObject

/** Hears a result, or the error that kept it. */
interface ResultCallback {
    fun onResult(result: Any?, error: Exception?)
}

/** Reads results. */
object ResultParser {
    /** The fields of [json], nested objects as maps. */
    @JvmStatic
    fun parse(json: JSONObject): Map<String, Any?> =
        json.keys().asSequence().associateWith { key ->
            val value = json.get(key)
            if (value is JSONObject) parse(value) else if (value == JSONObject.NULL) null else value
        }
}
