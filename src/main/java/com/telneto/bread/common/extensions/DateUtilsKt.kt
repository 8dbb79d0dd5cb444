/*
 * Parses ISO-style timestamps into Joda DateTime values and reformats date strings to MM/dd/yyyy,
 * using today's date whenever the input is blank or unparseable.
 */
package com.telneto.bread.common.extensions

import com.telneto.bread.common.models.DateFormatter

import logging.Logger2

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

fun parseIsoDateTime(actual: String?): DateTime? {
    return actual?.let { date ->
        var dateTime: DateTime? = null
        try {
            // Tried first; withOffsetParsed keeps the offset found in the string instead of
            // converting to the default zone.
            val pattern = "YYYY-MM-dd'T'HH:mm:ssZZ"
            dateTime = DateTimeFormat.forPattern(pattern).withOffsetParsed().parseDateTime(date)
        } catch (e: Exception) {
            try {
                // Fallback pattern with milliseconds; if it also fails, the result stays null.
                val pattern = "YYYY-MM-dd'T'HH:mm:ss.SSSZZ"
                dateTime = DateTimeFormat.forPattern(pattern).withOffsetParsed().parseDateTime(date)
            } catch (e: Exception) {
            }
        }

        return@let dateTime
    }
}

/**
 * Formats a date from the given format to MM/dd/yyyy
 */
fun DateFormatter.formatDate(date: String?, format: String): String {
    val expectedFormat = DateTimeFormat.forPattern("MM/dd/yyyy")
    return try {
        // Only a non-null string that is empty after trimming takes this branch; null goes to
        // toDateTime.
        if (date?.trim { it <= ' ' }?.isEmpty() == true) {
            expectedFormat.print(DateTime.now())
        } else {
            // A null result from toDateTime also prints today's date.
            expectedFormat.print(toDateTime(date, format) ?: DateTime.now())
        }
    } catch (e: Exception) {
        Logger2.d(e)
        expectedFormat.print(DateTime.now())
    }
}
