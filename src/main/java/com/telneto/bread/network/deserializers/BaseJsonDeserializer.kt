/*
 * Supplies Gson deserializers with static helpers that read one member from a JsonObject and
 * convert it, throwing a JsonParseException that names the key when the member is absent.
 * Subclasses call these helpers for fields the payload must contain. The conversion itself is done
 * by Gson's getAs methods, so a value that is present but has the wrong shape throws from those
 * methods instead.
 */
package com.telneto.bread.network.deserializers

import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException

abstract class BaseJsonDeserializer<T> : JsonDeserializer<T> {

    companion object {
        @Throws(JsonParseException::class)
        @JvmStatic
        fun getRequiredJsonObject(jsonObject: JsonObject, key: String): JsonObject {
            val element = jsonObject.get(key)

            if (element == null) {
                throw JsonParseException("Error parsing key = $key")
            }

            // Only absence is checked here; an explicit JSON null or a non-object value makes
            // getAsJsonObject throw IllegalStateException.
            return element.getAsJsonObject()
        }

        @Throws(JsonParseException::class)
        @JvmStatic
        fun getRequiredString(jsonObject: JsonObject, key: String): String {
            val element = jsonObject.get(key)

            if (element == null) {
                throw JsonParseException("Error parsing key = $key")
            }

            return element.getAsString()
        }

        @Throws(JsonParseException::class)
        @JvmStatic
        fun getRequiredLong(jsonObject: JsonObject, key: String): Long {
            val element = jsonObject.get(key)

            if (element == null) {
                throw JsonParseException("Error parsing key = $key")
            }

            return element.getAsLong()
        }

        @Throws(JsonParseException::class)
        @JvmStatic
        fun parseMenuUpdated(jsonObject: JsonObject): Boolean {
            val element = jsonObject.get("menuUpdated")

            if (element == null) {
                throw JsonParseException("Error parsing key = menuUpdated")
            }

            // This uses the same absence check as the other helpers, with the key fixed to
            // menuUpdated.
            val menuUpdated = element.getAsBoolean()

            return menuUpdated
        }
    }
}
