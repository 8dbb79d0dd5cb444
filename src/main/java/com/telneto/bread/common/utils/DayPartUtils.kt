/*
 * Classifies a time of day into a DayPart using half-open ranges over fixed LocalTime bounds, with
 * a separate set of bounds for lunch. The two current-time methods first store LocalTime.now() in
 * the shared now field and then classify that value.
 */
package com.telneto.bread.common.utils

import com.telneto.bread.common.models.DayPart
import org.joda.time.LocalTime

object DayPartUtils {
    val dayStart = LocalTime(0, 0, 0)
    val morningEnd = LocalTime(10, 30, 0)
    val afternoonStart = LocalTime(12, 0, 0)
    val afternoonEnd = LocalTime(16, 30, 0)
    val eveningStart = LocalTime(18, 0, 0)
    lateinit var now: LocalTime

    /**
     * The start counts as inside and the end does not, so 10:30 is afternoon rather than morning.
     */
    fun isBetween(now: LocalTime, start: LocalTime, end: LocalTime): Boolean {
        return !now.isBefore(start) && now.isBefore(end)
    }

    fun dayPartFor(time: LocalTime): DayPart {
        return when {
            isBetween(time, dayStart, morningEnd) -> DayPart.MORNING
            // Anything from 16:30 up to midnight falls through to EVENING; for example, 17:00.
            isBetween(time, morningEnd, afternoonEnd) -> DayPart.AFTERNOON
            else -> DayPart.EVENING
        }
    }

    fun currentDayPart(): DayPart {
        now = LocalTime.now()
        return when {
            isBetween(now, dayStart, morningEnd) -> DayPart.MORNING
            isBetween(now, morningEnd, afternoonEnd) -> DayPart.AFTERNOON
            else -> DayPart.EVENING
        }
    }

    fun currentLunchDayPart(): DayPart {
        now = LocalTime.now()
        return when {
            // With the lunch bounds, times before 12:00 are MORNING, 12:00 until 18:00 are
            // AFTERNOON, and later times are EVENING.
            isBetween(now, dayStart, afternoonStart) -> DayPart.MORNING
            isBetween(now, afternoonStart, eveningStart) -> DayPart.AFTERNOON
            else -> DayPart.EVENING
        }
    }
}
