/*
 * Request body naming a payment type, which Gson reads and writes under the JSON key
 * "paymentType".
 */
package com.telneto.bread.common.models

import com.google.gson.annotations.SerializedName

data class PaymentTypeToUpdate(@SerializedName("paymentType") val paymentType: String?)
