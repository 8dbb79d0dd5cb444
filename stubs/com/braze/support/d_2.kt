// Stand-in for Braze's date helper under its shrunk name (d_2): `c` gives the log line for a date, `a` for a JSON array. Braze's internals
// are not on the build.
package com.braze.support

import java.util.Date

/** Braze's date helper. */
object d_2 {
    /** The line Braze logs for [date]: its time in epoch milliseconds. */
    @JvmStatic
    fun c(date: Date): String = "Date: ${date.time}"

    /** The line Braze logs for a JSON [array] it read. */
    @JvmStatic
    fun a(array: org.json.JSONArray): String = "JSON: $array"
}
