/*
 * Turns a JSON object into a SurveyCustomParam with a default Gson, yielding null on any failure,
 * including a non-object element.
 */
package com.telneto.bread.network.repositories

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.telneto.bread.common.models.medallia.SurveyCustomParam
import java.lang.reflect.Type
import javax.inject.Inject

class SurveyCustomParamDeserializer @Inject constructor() : JsonDeserializer<SurveyCustomParam> {
    companion object {}

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): SurveyCustomParam? {
        return try {
            // Using a new Gson rather than context keeps this deserializer from being called again
            // for the same type.
            Gson().fromJson(json?.asJsonObject, typeOfT)
        } catch (e: Exception) {
            null
        }

    }
}
