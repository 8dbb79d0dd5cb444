// Stand-in for Braze's request framework under its shrunk names (g_2, b_2, h_2, e_2, f_2): the request jobs and
// their queue steps, whose static members build the log lines the SDK's deferred calls ask for. Braze's internals are
// not on the build; nothing is requested.
package com.braze.requests.framework

import com.braze.events.internal.o_2
import com.braze.events.internal.dispatchmanager.c_2

/** A request job of the SDK. */
open class g_2 {
    companion object {
        @JvmStatic
        fun a(job: g_2, timestamp: Long): String = "Request job $job at $timestamp"

        @JvmStatic
        fun b(job: g_2, timestamp: Long): String = "Request job $job not run before $timestamp"

        @JvmStatic
        fun a(event: o_2): String = "Request event $event"

        @JvmStatic
        fun a(job: g_2, event: c_2): String = "Request job $job: dispatch event $event"

        @JvmStatic
        fun a(job: g_2, event: o_2): String = "Request job $job: event $event"

        @JvmStatic
        fun b(timestamp: Long, request: h_2): String = "Request $request at $timestamp"

        @JvmStatic
        fun a(request: h_2, executionTimestamp: Long, timestamp: Long, job: g_2): String =
            "Request $request for job $job: runs at $executionTimestamp, made at $timestamp"
    }
}

/** A request of the SDK as its queue runs it. */
open class b_2 {
    companion object {
        @JvmStatic
        fun a(request: b_2, timestamp: Long): String = "Request $request at $timestamp"

        @JvmStatic
        fun b(request: b_2, timestamp: Long): String = "Request $request retried at $timestamp"

        @JvmStatic
        fun c(request: b_2, timestamp: Long): String = "Request $request done at $timestamp"

        @JvmStatic
        fun d(request: b_2, timestamp: Long): String = "Request $request dropped at $timestamp"

        @JvmStatic
        fun a(request: h_2, timestamp: Long): String = "Request $request queued at $timestamp"

        @JvmStatic
        fun a(request: h_2, executionTimestamp: Long, timestamp: Long, payload: com.braze.requests.util.f_2): String =
            "Request $request with $payload: runs at $executionTimestamp, made at $timestamp"
    }
}

/** A queued request. */
open class h_2 {
    companion object {
        @JvmStatic
        fun a(request: h_2, timestamp: Long): String = "Queued request $request at $timestamp"
    }
}

/** The request queue's timing steps. */
object e_2 {
    @JvmStatic
    fun a(request: h_2, timestamp: Long): String = "Request $request waits until $timestamp"
}

/** The request framework's response steps. */
object f_2 {
    @JvmStatic
    fun b(response: com.braze.models.response.g_2): String = "Response $response"
}
