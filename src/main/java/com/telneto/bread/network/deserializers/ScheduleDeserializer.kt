/*
 * Builds a Schedule from a JSON object. Day entries come from "schedules", or from
 * "prioritySchedules" only when "schedules" is absent, and each one is deserialized through the
 * Gson context into a ScheduleDay keyed by day of week. Availability exceptions are then parsed
 * the same way and attached. The companion helper is public and writes into a Schedule supplied by
 * the caller.
 */
package com.telneto.bread.network.deserializers

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.telneto.bread.common.models.AvailabilityException
import com.telneto.bread.common.models.Schedule
import com.telneto.bread.common.models.ScheduleDay
import java.lang.reflect.Type

class ScheduleDeserializer: BaseJsonDeserializer<Any>() {
    companion object {
        fun deserializeDaySchedules(context: JsonDeserializationContext, schedulesArr: JsonArray, schedule: Schedule) {
            val scheduleDays: HashMap<Int,ScheduleDay> = HashMap()

            for (scheduleObjEl in schedulesArr) {
                val scheduleDay: ScheduleDay = context.deserialize(scheduleObjEl, ScheduleDay::class.java)
                // Entries are keyed by dayOfWeekInt, so a later entry for the same day replaces an
                // earlier one; two entries with day 3 leave only the second.
                scheduleDays[scheduleDay.dayOfWeekInt] = scheduleDay
            }
            // The map is handed over only after the loop, and an empty array still sets an empty
            // map.
            schedule.setDaySchedules(scheduleDays)
        }
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Any {
        val jsonObj = json.asJsonObject
        val schedulesArr: JsonArray? = jsonObj.getAsJsonArray("schedules")
        val prioritySchedulesArr: JsonArray? = jsonObj.getAsJsonArray("prioritySchedules")

        val schedule = Schedule()
        // If "schedules" is present, even as an empty array, "prioritySchedules" is never read.
        if (schedulesArr != null) {
            deserializeDaySchedules(context, schedulesArr, schedule)
        } else if (prioritySchedulesArr != null) {
            deserializeDaySchedules(context, prioritySchedulesArr, schedule)
        }

        val avExceptArr: JsonArray? = jsonObj.getAsJsonArray("availabilityExceptions")
        if (avExceptArr != null) {
            val avExceptions: MutableList<AvailabilityException> = ArrayList()
            for (avExceptEl in avExceptArr) {
                avExceptions.add(context.deserialize(avExceptEl, AvailabilityException::class.java))
            }
            // This stays unset when the key is missing, so the Schedule keeps whatever value it
            // starts with.
            schedule.availabilityExceptions = avExceptions
        }

        return schedule
    }


}
