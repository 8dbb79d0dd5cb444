package com.telneto.bread.common.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class LandingHero {
    /**
     * The JSON key "backgroundImageKeyV2" feeds this property, so a payload carrying only
     * "backgroundImageKey" leaves it null.
     */
    @SerializedName("backgroundImageKeyV2")
    var backgroundImageKey: String? = null
        private set

    @SerializedName("subscribedBackgroundImageKey")
    var subscribedBackgroundImageKey: String? = null
        private set

    @SerializedName("subscribedButtonText")
    var subscribedButtonText: String? = null
        private set

    @SerializedName("giftButtonText")
    var giftButtonText: String? = null
        private set

    @SerializedName("buttonText")
    var buttonText: String? = null
        private set
}
