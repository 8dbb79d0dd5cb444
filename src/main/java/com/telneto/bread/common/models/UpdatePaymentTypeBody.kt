/*
 * Payload whose single nullable field Gson serializes under the key paymentType.
 */
package com.telneto.bread.common.models

import com.google.gson.annotations.SerializedName

data class UpdatePaymentTypeBody(
    @SerializedName("paymentType")
    val paymentType: String?
)
