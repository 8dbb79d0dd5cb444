// Stand-in for the Adobe Target extension: keeps what a Target answer hands it — the session id (u), the
// notification tokens (h), the shared state it publishes through its api (a.b), and each delivered mbox content
// (i; r delivers every request's default content after a failed answer).
package com.adobe.marketing.mobile.target

import com.adobe.marketing.mobile.Event
import com.adobe.marketing.mobile.ExtensionApi

/** The Target extension. */
open class TargetExtension {
    @JvmField val a: ExtensionApi = ExtensionApi()
    @JvmField val c: d7.o_2 = d7.o_2()
    @JvmField var sessionId: String? = null
    @JvmField var tokens: Map<String, String>? = null
    /** The contents delivered, in order, with the event that asked for them. */
    @JvmField val delivered = ArrayList<Pair<String?, Event?>>()

    /** Delivers each request's default content to [event]. */
    fun r(event: Event?, requests: List<*>) {
        for (request in requests) (request as? d7.k_2)?.let { i(it.c, null, null, null, it.d, event) }
    }

    /** Delivers one mbox's [content] to [event]. */
    fun i(
        content: String?,
        responseTokens: Map<String, String>?,
        metrics: Map<String, String>?,
        analytics: Map<String, String>?,
        pairId: String?,
        event: Event?,
    ) {
        delivered.add(content to event)
    }

    /** Keeps the notification tokens. */
    fun h(tokens: Map<String, String>?) { this.tokens = tokens }

    /** Keeps the session id of the answer. */
    fun u(id: String?) { sessionId = id }
}
