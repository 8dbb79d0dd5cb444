// Stand-ins for Braze storages' log lines under their shrunk names (com.braze.storage): d1_2 = the stored
// event cache, k2_2 = the server configuration, u0_2 = the delayed-start settings.
package com.braze.storage

import com.braze.enums.DelayedInitializationAnalyticsBehavior

/** The stored event cache. */
object d1_2 {
    /** The log line of a stored [entry] that can't be read back. */
    @JvmStatic
    fun a(entry: Map.Entry<*, *>): String = "Could not read stored event ${entry.key}: ${entry.value}"
}

/** The server configuration the SDK keeps. */
class k2_2(@JvmField val values: Map<String, Any?> = emptyMap()) {
    companion object {
        /** The log line of a stored [config]. */
        @JvmStatic
        fun a(config: k2_2): String = "Server config stored: ${config.values}"
    }
}

/** The delayed-start settings. */
object u0_2 {
    /** The log line of the behaviour chosen for the analytics kept during a delayed start. */
    @JvmStatic
    fun a(behavior: DelayedInitializationAnalyticsBehavior): String =
        "Delayed initialization analytics behavior set to $behavior"
}
