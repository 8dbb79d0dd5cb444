package parsers

import com.google.gson.JsonObject

/**
 * Hands a named child object of a JSON object to a callback, when the child is there and is an
 * object; otherwise does nothing.
 */
class CallbackRegistry {
    fun parseIfPresent(json: JsonObject, key: String, callback: (JsonObject) -> Unit) {
        val child = json.get(key)
        if (child != null && child.isJsonObject) {
            callback(child.asJsonObject)
        }
    }
}
