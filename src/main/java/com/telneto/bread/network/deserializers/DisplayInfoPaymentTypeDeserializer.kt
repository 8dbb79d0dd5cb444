/*
 * Maps a JSON string to a DisplayInfo.PaymentMethod.Type by comparing it case-insensitively with
 * each constant's name. It returns UNKNOWN when nothing matches, so an unrecognised value does not
 * fail the parse.
 */
package com.telneto.bread.network.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.telneto.bread.network.models.DisplayInfo
import java.lang.reflect.Type

class DisplayInfoPaymentTypeDeserializer : JsonDeserializer<Any?> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Any {
        val value = json.getAsString()
        return DisplayInfo.PaymentMethod.Type.entries.firstOrNull { it -> it.name.equals(value, ignoreCase = true)} ?: DisplayInfo.PaymentMethod.Type.UNKNOWN
    }
}
