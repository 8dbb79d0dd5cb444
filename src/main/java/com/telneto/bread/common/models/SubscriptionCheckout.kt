/*
 * Carries the order, payment details and display strings for a subscription checkout screen, which
 * Gson fills from matching JSON keys. Setters are private, so values come only from
 * deserialization, and absent keys stay null.
 */
package com.telneto.bread.common.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class SubscriptionCheckout {
    @SerializedName("order")
    var order: SubscriptionOrder? = null
        private set

    @SerializedName("payment")
    var payment: SubscriptionPayment? = null
        private set

    @SerializedName("buttonText")
    var buttonText: String? = null
        private set

    @SerializedName("disclaimer")
    var disclaimer: String? = null
        private set

    @SerializedName("header")
    var header: String? = null
        private set

    @SerializedName("navBarText")
    var navBarText: String? = null
        private set
}
