// Stands in for Google's datatransport event store and client health metrics store: events kept for upload
// (cleanUp drops the old ones) and counts of dropped events (loadClientMetrics).
package com.google.android.datatransport.runtime.scheduling.persistence

/** Events waiting to be sent, with when each was stored (ms). */
open class EventStore(private val maxAgeMillis: Long = 7L * 24 * 60 * 60 * 1000) {
    val stored: MutableMap<Any, Long> = LinkedHashMap()

    /** Drops the events older than the store keeps; the number dropped. */
    fun cleanUp(): Int {
        val cutoff = System.currentTimeMillis() - maxAgeMillis
        val old = stored.filterValues { it < cutoff }.keys
        old.forEach { stored.remove(it) }
        return old.size
    }
}

/** How many events were dropped, per reason. */
open class ClientHealthMetricsStore {
    val dropped: MutableMap<String, Long> = LinkedHashMap()

    fun loadClientMetrics(): Map<String, Long> = HashMap(dropped)
}
