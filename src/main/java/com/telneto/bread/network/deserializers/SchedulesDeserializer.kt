/*
 * Turns the "schedules" object of a response into a Schedules holding three maps, for categories,
 * combos and placards. Each map comes from the companion helper. The helper reads a named array,
 * takes each element's id from a named field, and deserializes the whole element as a Schedule
 * through the context. Whichever adapter the Gson instance has for Schedule therefore runs for
 * each element.
 */
package com.telneto.bread.network.deserializers

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.telneto.bread.common.models.Schedule
import com.telneto.bread.common.models.Schedules
import java.lang.reflect.Type

/**
 * Class to perform data deserialization before Gson blindly parses and crams objects directly into
 * your POJO, or worse, into the Model.
 */
class SchedulesDeserializer : BaseJsonDeserializer<Any>() {

    companion object {
        fun deserializeScheduleMap(root: JsonObject, context: JsonDeserializationContext, arrayName: String, idName: String): HashMap<Long, Schedule> {
            val schedulesMap: HashMap<Long, Schedule> = HashMap()
            // The result is declared non-null, so a missing array fails here when the platform
            // value is checked.
            val schedulesArray: JsonArray = root.getAsJsonArray(arrayName)
            for (scheduleElement in schedulesArray) {
                val scheduleObject: JsonObject = scheduleElement.asJsonObject
                // The id field must be present and numeric. With duplicate ids the last schedule
                // wins, so two entries with catId 7 leave the second.
                val catId: Long = scheduleObject.get(idName).asLong
                val currentSchedule: Schedule = context.deserialize(scheduleObject, Schedule::class.java)
                schedulesMap[catId] = currentSchedule
            }
            return schedulesMap
        }
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Any {
        val jsonObject: JsonObject = json.asJsonObject
        // All three arrays must sit under this object for the calls below to succeed.
        val rootObject: JsonObject = jsonObject.getAsJsonObject("schedules")

        val schedules = Schedules()
        schedules.categories = deserializeScheduleMap(rootObject, context, "categories", "catId")
        schedules.combos = deserializeScheduleMap(rootObject, context, "combos", "comboId")
        schedules.placards = deserializeScheduleMap(rootObject, context, "placards", "plcId")

        return schedules
    }
}
