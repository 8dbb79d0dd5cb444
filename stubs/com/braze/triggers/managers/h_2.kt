// Stand-in for Braze's trigger re-eligibility manager under its shrunk name (h_2): `a`/`b` record the time an action
// was last handed. Braze's internals are not on the build.
package com.braze.triggers.managers

import com.braze.triggers.actions.a_2
import com.braze.triggers.actions.g_2

/** Braze's trigger re-eligibility manager. */
object h_2 {
    @JvmStatic
    fun a(action: a_2, time: Long) {
        action.lastTime = time
    }

    @JvmStatic
    fun b(action: g_2, time: Long) {
        action.lastTime = time
    }

    /** The line Braze logs for the re-eligibility times it read: action id to time. */
    @JvmStatic
    fun b(times: Map<*, *>): String = "Re-eligibility times: $times"

    /** The line Braze logs for the re-eligibility times it stores. */
    @JvmStatic
    fun a(times: LinkedHashMap<*, *>): String = "Storing re-eligibility times: $times"
}
