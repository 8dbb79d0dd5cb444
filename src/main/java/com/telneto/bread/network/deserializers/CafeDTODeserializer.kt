/*
 * Builds a CafeDTO from one cafe JSON element. CafeDeserializer parses the cafe fields, and then
 * the shared Gson instance from RestAdapterFactory parses the same object a second time into a
 * CafeHoursResponse, which is attached to the DTO.
 */
package com.telneto.bread.network.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.telneto.bread.common.models.CafeDTO
import com.telneto.bread.common.models.CafeHoursResponse
import com.telneto.bread.common.utils.StringUtils2
import com.telneto.bread.network.utils.RestAdapterFactory
import java.lang.reflect.Type

class CafeDTODeserializer : BaseJsonDeserializer<Any>() {
    init {
        StringUtils2()
    }

    @Throws(JsonParseException::class)
    override fun deserialize(
        element: JsonElement?,
        type: Type?,
        jsonDeserializationContext: JsonDeserializationContext?
    ): Any? {
        // Uses a new CafeDeserializer on each call; a null element throws NullPointerException
        // inside parseCafe before any DTO exists.
        val cafe = CafeDeserializer().parseCafe(element)
        val cafeDto = CafeDTO(cafe)
        val jsonObject: JsonObject? = element!!.getAsJsonObject()
        if (jsonObject != null) {
            cafeDto.cafeHoursResponse =
                RestAdapterFactory.getGson().fromJson(jsonObject, CafeHoursResponse::class.java)
        }
        return cafeDto
    }
}
