// Stand-in for a Braze request helper under its shrunk name (requests.util.b_2): an endpoint the SDK sends
// to; a(endpoint) is the log line of a request to it.
package com.braze.requests.util

/** An endpoint at [path]. */
class b_2(@JvmField val path: String) {
    companion object {
        /** The log line of a request to [endpoint]. */
        @JvmStatic
        fun a(endpoint: b_2): String = "Making request to endpoint: ${endpoint.path}"
    }
}
