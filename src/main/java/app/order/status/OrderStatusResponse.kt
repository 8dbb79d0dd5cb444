/*
 * Gson maps the JSON keys reference_id and status_events onto the fields; Serializable allows Java
 * serialization.
 */
package app.order.status

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OrderStatusResponse(
    @SerializedName("reference_id")
    val referenceId: String,
    @SerializedName("status_events")
    val statusEvents: Map<String, Any>,
) : Serializable
