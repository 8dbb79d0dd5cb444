// Stand-in for Braze's trigger manager under its shrunk name (f_2): `a` hands it a trigger event, which it keeps as
// the last one delivered. Braze's internals are not on the build.
package com.braze.triggers.managers

import com.braze.events.internal.c0_2

/** Braze's trigger manager. */
open class f_2 {
    var lastEvent: c0_2? = null

    companion object {
        @JvmStatic
        fun a(manager: f_2?, event: c0_2?) {
            manager?.lastEvent = event
        }

        /** Records the time [action] was last handed. */
        @JvmStatic
        fun a(action: com.braze.triggers.actions.a_2, time: Long) {
            action.lastTime = time
        }

        /** The log line for [event] and what [ref] holds. */
        @JvmStatic
        fun a(event: com.braze.triggers.events.b_2, ref: kotlin.jvm.internal.Ref.ObjectRef<*>): String = "$event: ${ref.element}"

        /** The line Braze logs when the in-app message [action] is triggered. */
        @JvmStatic
        fun e(action: com.braze.triggers.actions.h_2): String = "Triggered action: $action"

        /** The line Braze logs for the trigger times it read. */
        @JvmStatic
        fun a(times: LinkedHashMap<*, *>): String = "Trigger times: $times"
    }
}
