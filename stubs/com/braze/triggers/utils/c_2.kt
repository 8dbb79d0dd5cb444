// Stand-in for the Braze SDK's trigger log-message helper under the shrunk name triggers.utils.c_2: b gives the
// message for the value it is asked about.
package com.braze.triggers.utils

/** Trigger log messages. */
object c_2 {
    @JvmStatic fun b(value: String?): String = "Trigger: $value"
    @JvmStatic fun b(value: org.json.JSONArray?): String = "Trigger: $value"
}
