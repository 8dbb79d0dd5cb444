/*
 * Holds button and header text plus three modal configurations for a subscription cancellation
 * flow, which Gson fills from the JSON keys named in @SerializedName. Setters are private, so only
 * reflective deserialization assigns values, and a key missing from the JSON leaves its property
 * null.
 */
package com.telneto.bread.common.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class SubscriptionCancel {
    @SerializedName("buttonText")
    var buttonText: String? = null
        private set

    @SerializedName("header")
    var header: String? = null
        private set

    @SerializedName("modal")
    var modal: WarningModal? = null
        private set

    @SerializedName("temptModal")
    var temptModal: TemptModal? = null
        private set

    @SerializedName("missOutModal")
    var missOutModal: MissOutModal? = null
        private set

    data class WarningModal(
        val text: String?,
        val buttonText1: String?,
        val buttonText2: String?
    )

    data class TemptModal(
        val buttonText1: String?,
        val buttonText2: String?,
        val failureText: String?,
        val selectText: String?,
        val subtitleText: String?,
        val successText: String?,
        val text: String?,
        val heroImageKey: String?,
        val headlineText: String?,
        val savingsText: String?
    )

    data class MissOutModal(
        val buttonText1: String?,
        val buttonText2: String?,
        val text: String?,
        val subtitleText: String?,
        val successText: String?,
        val heroImageKey: String?
    )
}
