// Stands in for Firebase Sessions' event logger: a turns a session event into the bytes sent (its JSON text).
package com.google.firebase.sessions

/** A session event: its type and data. */
open class SessionEvent(val eventType: String = "SESSION_START", val data: Map<String, Any?> = emptyMap())

/** Logs session events. */
open class EventGDTLogger {
    companion object {
        @JvmStatic
        fun a(logger: EventGDTLogger, event: SessionEvent): ByteArray =
            org.json.JSONObject(mapOf("event_type" to event.eventType, "data" to org.json.JSONObject(event.data))).toString().toByteArray()
    }
}
