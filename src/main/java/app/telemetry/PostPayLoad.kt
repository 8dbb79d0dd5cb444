/*
 * Bundles device data, a CafeSelectedEvent, a merchant id and a session id; each defaults to null.
 */
package app.telemetry

import com.telneto.bread.feature__subscriptions.subscriptionUpsellDrawer.CafeSelectedEvent

data class PostPayLoad(

    var device_data: Any? = null,

    var form_data: CafeSelectedEvent? = null,

    var merchant_id: Int? = null,

    var session_id: String? = null
)
