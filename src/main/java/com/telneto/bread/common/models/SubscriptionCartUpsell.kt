/*
 * Wraps qualifying and non-qualifying cart upsell variants under a subscriptionUpSellContent JSON
 * object, with Kotlin names that differ from the JSON keys.
 */
package com.telneto.bread.common.models

import com.google.gson.annotations.SerializedName

data class SubscriptionCartUpsell(
    @SerializedName("subscriptionUpSellContent") val content: Content?
) {
    data class Content(
        @SerializedName("qualifyingSubscriptionUpsell") val qualifyingUpsell: CartUpsell?,
        @SerializedName("nonQualifyingSubscriptionUpsell") val nonQualifyingUpsell: CartUpsell?
    )
}
