// Stand-in for Braze's network dispatch under its shrunk name (f_2): its static member builds the log line
// written when a batch of requests is sent. Braze's internals are not on the build.
package com.braze.communication

/** Braze's request dispatcher. */
object f_2 {
    /** The log line of the [requests] sent. */
    @JvmStatic
    fun a(requests: List<*>): String = "Sending ${requests.size} requests: $requests"
}
