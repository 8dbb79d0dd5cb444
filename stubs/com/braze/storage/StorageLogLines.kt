// Stand-ins for Braze storages' log lines under their shrunk names (com.braze.storage): d1_2 = the stored
// event cache, k2_2 = the server configuration, u0_2 = the delayed-start settings, b_2 = a storage's handle,
// j1_2 = the stored geofences, y1_2 = the SDK metadata, r1_2 = the push records, z0_2 = the stored maps,
// j_2 = the stored models.
package com.braze.storage

import com.braze.enums.DelayedInitializationAnalyticsBehavior

/** The stored event cache. */
object d1_2 {
    /** The log line of a [model] added to the cache. */
    @JvmStatic
    fun b(model: com.braze.models.k_2): String = "Cached $model"

    /** The log line of a stored [entry] that can't be read back. */
    @JvmStatic
    fun a(entry: Map.Entry<*, *>): String = "Could not read stored event ${entry.key}: ${entry.value}"
}

/** The server configuration the SDK keeps. */
class k2_2(@JvmField val values: Map<String, Any?> = emptyMap()) {
    companion object {
        /** The log line of a stored [config]. */
        @JvmStatic
        fun a(config: k2_2): String = "Server config stored: ${config.values}"

        /** The log line of the server configuration a [response] carries. */
        @JvmStatic
        fun b(response: com.braze.models.response.m_2): String = "Server config in response $response"
    }
}

/** The delayed-start settings. */
object u0_2 {
    /** The log line of the behaviour chosen for the analytics kept during a delayed start. */
    @JvmStatic
    fun a(behavior: DelayedInitializationAnalyticsBehavior): String =
        "Delayed initialization analytics behavior set to $behavior"
}

/** A storage's handle. */
open class b_2 {
    companion object {
        @JvmStatic
        fun a(storage: b_2): String = "Storage $storage opened"

        @JvmStatic
        fun b(storage: b_2): String = "Storage $storage closed"
    }
}

/** The stored geofences. */
object j1_2 {
    @JvmStatic
    fun a(geofence: com.braze.models.BrazeGeofence): String = "Geofence $geofence stored"
}

/** The SDK metadata the SDK keeps. */
object y1_2 {
    @JvmStatic
    fun a(values: Set<*>): String = "SDK metadata: $values"
}

/** The push records the SDK keeps. */
object r1_2 {
    @JvmStatic
    fun a(campaign: String?, timestamp: Long?): String = "Push record $campaign at $timestamp"

    @JvmStatic
    fun a(records: LinkedHashMap<*, *>): String = "Push records: $records"
}

/** A stored map. */
object z0_2 {
    @JvmStatic
    fun a(map: LinkedHashMap<*, *>): String = "Stored map: $map"
}

/** The stored models. */
object j_2 {
    @JvmStatic
    fun c(model: com.braze.models.k_2): String = "Stored $model"
}
