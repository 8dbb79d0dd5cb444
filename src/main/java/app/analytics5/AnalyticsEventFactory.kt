package app.analytics5

/** Builds the custom data sent with an event. */
object AnalyticsEventFactory {
    /** A new map of [event]'s values (when there is one) and then [data]'s, [data] winning on a shared key. */
    @JvmStatic
    fun create(event: Map<String, Any?>?, data: Map<String, Any?>): Map<String, Any?> =
        LinkedHashMap<String, Any?>(event ?: emptyMap()).apply { putAll(data) }
}
