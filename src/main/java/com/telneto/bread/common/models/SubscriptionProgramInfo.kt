/*
 * Gson model grouping the subscription flow's content blocks: landing, login drawer, manage,
 * checkout, confirmation and cancellation. Each block is nullable, so a payload that lacks one
 * leaves it null and callers must check before use.
 */
package com.telneto.bread.common.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class SubscriptionProgramInfo {

    @SerializedName(value = "landing")
    val landing: SubscriptionLanding? = null
    @SerializedName(value = "loginDrawer")
    val loginDrawer: SubscriptionLoginDrawer? = null
    @SerializedName(value = "manage")
    val manage: SubscriptionManage? = null
    @SerializedName(value = "checkout")
    val checkout: SubscriptionCheckout? = null
    @SerializedName(value = "confirmation")
    val confirmation: SubscriptionConfirmation? = null
    @SerializedName(value = "cancellation")
    val cancellation: SubscriptionCancel? = null

}
