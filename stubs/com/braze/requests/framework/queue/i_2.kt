// Stand-in for Braze's request queue under its shrunk name (i_2): its static members build the log lines of the queue's
// steps. Braze's internals are not on the build.
package com.braze.requests.framework.queue

import com.braze.requests.framework.h_2

/** The SDK's request queue. */
object i_2 {
    @JvmStatic
    fun b(request: h_2, timestamp: Long): String = "Request $request added to the queue at $timestamp"

    @JvmStatic
    fun c(request: h_2, timestamp: Long): String = "Request $request left the queue at $timestamp"
}
