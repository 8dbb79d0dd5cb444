// Stand-in for the Braintree client's analytics pieces under their shrunk names: the analytics client (a_2), an
// event's parameters (k_2), a batched event (l_2), the integration type (i1_2) and the crash payload the client
// builds (x0_2 / y0_2). Batches are built as JSON; the gateway is not reachable, so nothing is sent.
package com.braintreepayments.api.core

import android.content.Context
import org.json.JSONArray
import org.json.JSONObject

/** The integration a request is made through, by name. */
open class i1_2(@JvmField val a: String) {
    override fun toString() = a
}

/** An analytics event's parameters: its [name] and when it happened. */
open class k_2(
    @JvmField val name: String, @JvmField val timestamp: Long, @JvmField val c: String?, @JvmField val d: String?,
    @JvmField val e: Boolean, @JvmField val f: String?, @JvmField val g: String?, @JvmField val h: String?,
    @JvmField val i: String?, @JvmField val j: String?,
)

/** One event of a batch: the session, its [name] and time. */
open class l_2(@JvmField val sessionId: String, @JvmField val name: String, @JvmField val timestamp: Long)

/** What a crash report carries besides its events. */
open class y0_2(@JvmField val json: JSONObject)

/** Builds crash payloads. */
object x0_2 {
    @JvmStatic
    fun a(context: Context, configuration: l0_2?, authorization: String, integration: i1_2): y0_2 =
        y0_2(JSONObject().put("package", context.packageName).put("integration", integration.a)
            .put("authorization", authorization))
}

/** The analytics client: builds event batches for [a_7], its HTTP client. */
open class a_2(@JvmField val a_7: HttpClient = HttpClient()) {
    /** The session the events belong to. */
    @JvmField val e = SessionId()

    /** The request state whose authorization and integration the events carry (its client sets it). */
    lateinit var h: l1_2

    /** The work manager the events are written and uploaded through. */
    val c: androidx.work.WorkManager get() = androidx.work.WorkManager.getInstance(h.a())

    /** The JSON batch of [events] with [payload]. */
    fun a(configuration: l0_2, events: List<l_2>, payload: y0_2): JSONObject {
        val list = JSONArray()
        events.forEach { list.put(JSONObject().put("session_id", it.sessionId).put("event_name", it.name).put("t", it.timestamp)) }
        return JSONObject().put("events", list).put("payload", payload.json)
    }

    /** Holds a session id. */
    class SessionId(private val id: String = java.util.UUID.randomUUID().toString()) {
        fun a(): String = id
    }

    companion object {
        /** The JSON text of [event]. */
        @JvmStatic
        fun b(event: k_2): String = JSONObject().put("event_name", event.name).put("t", event.timestamp).toString()
    }
}
