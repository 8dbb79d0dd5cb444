// Stand-in for a Braze trigger helper under its shrunk name (c_2): the log line of the trigger list it reads. Braze's
// internals are not on the build.
package com.braze.triggers.utils

import org.json.JSONArray

/** Reads triggers from JSON. */
object c_2 {
    @JvmStatic
    fun b(array: JSONArray): String = "Triggers: $array"
}
