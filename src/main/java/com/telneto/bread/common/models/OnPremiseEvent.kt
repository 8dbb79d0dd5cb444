/*
 * Describes an on-premise request by its source, trigger, type and customer event data, with
 * nested enums fixing the allowed values.
 */
package com.telneto.bread.common.models

/**
 * Only cafeId has a default (null), so callers may omit it.
 */
data class OnPremiseEvent(
    val requestSource: RequestSource?,
    val requestType: RequestType?,
    val invocationSource: InvocationSource?,
    val requestData: RequestData?,
    val cafeId: String? = null
) {

    enum class InvocationSource {
        GEOFENCE, USER
    }

    enum class RequestSource {
        USER, RADAR
    }

    enum class RequestType {
        CURBSIDENOTIFICATION
    }

    enum class EventType {
        ENTRY
    }

    /**
     * eventType is the only non-nullable field; driveThruPromotion defaults to false.
     */
    data class RequestData(
        val event: Event?,
        val customerId: String?,
        val eventType: EventType,
        val customData: Map<String, String>?,
        val driveThruPromotion: Boolean = false
    ) {
        /**
         * An empty marker interface: any implementing type can be carried as event.
         */
        interface Event
    }
}
