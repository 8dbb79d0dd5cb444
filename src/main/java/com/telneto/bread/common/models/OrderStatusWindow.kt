/*
 * Gson reads start from postOrderFulfillment and end from preOrderFulfillment.
 */
package com.telneto.bread.common.models

import com.google.gson.annotations.SerializedName

data class OrderStatusWindow(
    @SerializedName("postOrderFulfillment") val start: Int?,
    @SerializedName("preOrderFulfillment") val end: Int?
)
