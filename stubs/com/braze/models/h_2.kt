// Stand-in for a Braze SDK internal under its shrunk name: h_2.a hands a server answer's JSON array to the
// storage that keeps it (com.braze.storage.p_2), for the manager (managers.r_2) and its analytics (analytics.a_2).
package com.braze.models

import org.json.JSONArray

/** Braze server-answer handling. */
object h_2 {
    /** Keeps [json] in [storage]; [arg] is the answer the caller got, handed on unread. */
    @JvmStatic
    fun a(
        manager: com.braze.managers.r_2,
        storage: com.braze.storage.p_2,
        analytics: com.braze.analytics.a_2,
        json: JSONArray,
        arg: Any?,
    ): Any? {
        storage.latest = json
        return Unit
    }

    /** The log line for [json] from [source]. */
    @JvmStatic
    fun a(source: Any?, json: JSONArray): String = "${json.length()} items from $source"
}
