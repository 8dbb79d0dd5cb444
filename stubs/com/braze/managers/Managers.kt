// Stand-in for three Braze internal managers under their shrunk names (n_2, y0_2, k0_2): `a` hands each an event or
// a time, which it keeps as the last one delivered. Braze's internals are not on the build.
package com.braze.managers

import com.braze.events.internal.p_2
import com.braze.events.internal.y_2

/** Braze's session manager. */
open class n_2 {
    var lastEvent: y_2? = null

    companion object {
        @JvmStatic
        fun a(manager: n_2?, event: y_2?) {
            manager?.lastEvent = event
        }

        /** The log line for [message] in [manager]. */
        @JvmStatic
        fun a(manager: n_2, message: String): String = "$manager: $message"
    }
}

/** Braze's storage manager. */
open class y0_2 {
    var lastEvent: p_2? = null

    companion object {
        @JvmStatic
        fun a(manager: y0_2?, event: p_2?) {
            manager?.lastEvent = event
        }

        /** Pairs a storage key with the time it was last written. */
        @JvmStatic
        fun b(key: String, time: Long): Pair<String, Long> = key to time

        /** The log line for the kept entries against the new ones. */
        @JvmStatic
        fun a(kept: List<*>, added: ArrayList<*>): String = "${kept.size} kept, ${added.size} added"
    }
}

/** Braze's session storage: keeps the last time it was handed. */
open class k0_2 {
    var lastTime: Long = 0

    companion object {
        @JvmStatic
        fun a(manager: k0_2, time: Long) {
            manager.lastTime = time
        }
    }
}
