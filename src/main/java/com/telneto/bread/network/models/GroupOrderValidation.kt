/*
 * Holds group order details parsed by Gson, all nullable; the JSON key "destination" fills
 * orderType.
 */
package com.telneto.bread.network.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telneto.bread.common.models.OrderType

@Keep
data class GroupOrderValidation(
    val hostFirstName: String?,
    val hostLastName: String?,
    val cafeId: Long?,
    @SerializedName("destination")
    val orderType: OrderType?,
    val orderFulfillmentDT: String?,
)
