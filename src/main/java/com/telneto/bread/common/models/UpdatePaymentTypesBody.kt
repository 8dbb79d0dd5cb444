/*
 * Request body whose payment type list Gson serializes under the "requests" key.
 */
package com.telneto.bread.common.models

import com.google.gson.annotations.SerializedName

data class UpdatePaymentTypesBody(
    @SerializedName("requests") val paymentTypes: List<PaymentTypeToUpdate>
)
