/*
 * Top-level subscription content that Gson builds from JSON, with one nested object per
 * subscription screen or flow plus a default card description string.
 */
package com.telneto.bread.common.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class SubscriptionContent {
    /**
     * Gson writes these val fields by reflection, so each holds its parsed value and stays null
     * only when its key is missing.
     */
    @SerializedName("landing")
    val landing: SubscriptionLanding? = null

    @SerializedName("checkout")
    val checkout: SubscriptionCheckout? = null

    @SerializedName("gifting")
    val gifting: GiftingContent? = null

    @SerializedName("cafeLocator")
    val cafeLocator: SubscriptionsCafeLocator? = null

    @SerializedName("loginDrawer")
    val loginDrawer: SubscriptionLoginDrawer? = null

    @SerializedName("manage")
    val manage: SubscriptionManage? = null

    @SerializedName("cancellation")
    val cancellation: SubscriptionCancel? = null

    @SerializedName("confirmation")
    val confirmation: SubscriptionConfirmation? = null

    @SerializedName("defaultCardDescriptionText")
    val defaultCardDescriptionText: String? = null
}
