/*
 * Holds the text strings of a subscription cancellation dialog, which Gson fills from JSON; each
 * field stays null when its key is absent.
 */
package com.telneto.bread.common.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class SubscriptionCancelModal {
    /**
     * The JSON key "text" fills title, and "buttonText1" and "buttonText2" below fill buttonText
     * and textlinkText.
     */
    @SerializedName("text")
    var title: String? = null

    @SerializedName("subtitleText")
    var subtitleText: String? = null

    @SerializedName("buttonText1")
    var buttonText: String? = null

    @SerializedName("buttonText2")
    var textlinkText: String? = null

    @SerializedName("selectText")
    var selectText: String? = null

    @SerializedName("successText")
    var successText: String? = null

    @SerializedName("failureText")
    var failureText: String? = null
}
