/*
 * Gson fills this subscription-management response by reflection; absent keys leave properties
 * null, and private setters make them read-only to Kotlin callers.
 */
package com.telneto.bread.common.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class SubscriptionManage {

    @SerializedName("navBarText")
    var navBarText: String? = null
        private set

    @SerializedName("header")
    var header: String? = null
        private set

    /**
     * Reads the JSON key subscriptions, so renaming the property leaves parsing unchanged.
     */
    @SerializedName("subscriptions")
    var detail: SubscriptionDetail? = null
        private set

    @SerializedName("payment")
    var payment: SubscriptionPayment? = null
        private set

    @SerializedName("cancellationDescription")
    var cancellationDescription: String? = null
        private set

    @SerializedName("cancel")
    var cancel: SubscriptionCancel? = null
        private set

    @SerializedName("applePayConfig")
    var applePayConfig: PaymentCardConfig? = null
        private set

    @SerializedName("changePaymentTypeModal")
    var changePaymentTypeModal: ChangePaymentTypeModal? = null
        private set

    var referral: SubscriptionsReferral? = null
        private set
}
