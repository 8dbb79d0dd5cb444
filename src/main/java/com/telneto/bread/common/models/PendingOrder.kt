/*
 * Curbside or drive-thru order sent as an on-premise request event.
 */
package com.telneto.bread.common.models

data class PendingOrder(val orderId: String,
                        val cafeId: Long,
                        val type: Type,
                        val instructions: String?,
                        val parkingSpot: String?) : OnPremiseEvent.RequestData.Event {
    enum class Type {
        CURBSIDE,
        DRIVETHRU
    }

    /**
     * Snapshots AppState when constructed; it sits outside the constructor, so equals and copy
     * ignore it.
     */
    var context: String = AppState.state.toString()
}
