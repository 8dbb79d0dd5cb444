/*
 * Groups a user's saved payment methods by type for Gson, with each JSON key filling one nullable
 * list; the payPals key fills the paypals property.
 */
package com.telneto.bread.common.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class UserPaymentMethods constructor(

    @SerializedName("applePays")
    var applePays: List<ApplePay>?,

    @SerializedName("creditCards")
    var creditCards: List<PaymentCard>?,

    @SerializedName("giftCards")
    var giftCards: List<PaymentCard>?,

    @SerializedName("payPals")
    var paypals: List<PaymentCard>?,

    @SerializedName("campusCards")
    var campusCards: List<PaymentCard>?
)
