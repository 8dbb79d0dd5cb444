package com.telneto.bread.common.utils

import com.telneto.bread.common.models.SlotRange
import org.joda.time.LocalTime
import javax.inject.Inject

/**
 * Provides utility methods for generating the possible start times of slot ranges.
 */
class TimeSlotGenerator @Inject constructor() {

    companion object {
        /**
         * Generates a list of available start times for given slot ranges and a specified interval in minutes.
         *
         * @param diffMins The time interval in minutes between each start time. Must be greater than 0 to generate valid slots.
         * @param slotRanges A collection of `SlotRange` objects representing the start and end times of slots.
         * @return A list of `LocalTime` values representing the available start times.
         */
        fun generateStartTimes(diffMins: Int, slotRanges: Collection<SlotRange>): ArrayList<LocalTime> {
            val availableStartTimes = ArrayList<LocalTime>()
            slotRanges.forEach { slotRange ->
                val from = ArrayList<LocalTime>()
                var currentStart = slotRange.startTime
                val endTime = slotRange.endTime
                //slice time to possible start times
                if (diffMins > 0) {
                        // LocalTime wraps past midnight, so the loop stops when the next
                        // step would wrap. Example: range 11:00–12:00 with diffMins 20 gives
                        // 11:00, 11:20 and 11:40; 12:00 is excluded because endTime is exclusive.
                        while (currentStart.isBefore(endTime)) {
                            from.add(currentStart)
                            val nextStart = currentStart.plusMinutes(diffMins)
                            if (!nextStart.isAfter(currentStart)) break
                            currentStart = nextStart
                        }
                }
                // Ranges are appended in iteration order without sorting or de-duplication, so
                // overlapping ranges repeat times.
                availableStartTimes.addAll(from)
            }
            return availableStartTimes
        }
    }
}
