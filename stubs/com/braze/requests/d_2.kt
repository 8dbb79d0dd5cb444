// Stands in for Braze's triggered in-app message request under its shrunk name com.braze.requests.d_2: a builds the
// log line for a message or server answer the request got.
package com.braze.requests

import com.braze.models.inappmessage.InAppMessageBase
import com.braze.models.response.c_2

/** A request for the in-app message a trigger fired; [triggerId] names the trigger. */
open class d_2(@JvmField val triggerId: String? = null) {
    companion object {
        /** The log line for [message] received by [request]. */
        @JvmStatic
        fun a(request: d_2, message: InAppMessageBase, text: String): String =
            "$text (trigger ${request.triggerId}): $message"

        /** The log line for the server's [response] to [request]. */
        @JvmStatic
        fun a(request: d_2, response: c_2, text: String): String =
            "$text (trigger ${request.triggerId}): ${response.a}"
    }
}
