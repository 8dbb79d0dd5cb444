/*
 * Gson model for a landing marquee entry, whose type and value stay null when the JSON omits them.
 */
package com.telneto.bread.common.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class LandingMarqee {
    @SerializedName(value = "type")
    val type: String? = null
    @SerializedName(value = "value")
    val value: String? = null
}
