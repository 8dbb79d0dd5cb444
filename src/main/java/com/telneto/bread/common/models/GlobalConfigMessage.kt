/*
 * Holds one message's content and settings as mutable nullable fields. Gson fills them using the
 * JSON keys in the SerializedName annotations, so a property name can differ from its key, as
 * title does from headlineText.
 */
package com.telneto.bread.common.models

import com.google.gson.annotations.SerializedName

class GlobalConfigMessage {
    //optional
    @SerializedName("headlineText")
    var title: String? = null

    @SerializedName("textLink")
    var textLink: String? = null

    @SerializedName("disclaimerText")
    var disclaimer: String? = null

    @SerializedName("displayFrequencyDays")
    var displayFrequencyDays: Int? = 0

    @SerializedName("bodyText")
    var body: String? = null

    @SerializedName("imageKey")
    var imageKey: String? = null

    @SerializedName("buttonLink")
    var buttonLink: String? = null

    @SerializedName("buttonText")
    var buttonText: String? = null

    @SerializedName("messageId")
    var id: Int? = 0
}
