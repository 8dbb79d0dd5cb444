// Stand-in for Firebase Sessions' session event and its transport logger: EventGDTLogger.a = the compiled
// transformer body, encoding the event as its payload bytes.
package com.google.firebase.sessions

/** A session event: its session id and event type. */
class SessionEvent(@JvmField val sessionId: String, @JvmField val eventType: String)

/** Logs session events through the transport. */
class EventGDTLogger {
    companion object {
        @JvmStatic
        fun a(logger: EventGDTLogger, event: SessionEvent): ByteArray =
            "{\"session_id\":\"${event.sessionId}\",\"event_type\":\"${event.eventType}\"}".toByteArray()
    }
}
