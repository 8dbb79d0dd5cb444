package orderevents

/**
 * Builds the custom data sent with an on-premise (curbside) notice.
 */
object OnPremiseEventParams {
    /**
     * A mutable copy of [customData], with [geofenceId] added under "geofenceId" when it is given.
     */
    @JvmStatic
    fun appendValue(geofenceId: String?, customData: Map<String, Any?>): MutableMap<String, Any?> =
        customData.toMutableMap().apply {
            if (geofenceId != null) put("geofenceId", geofenceId)
        }
}
