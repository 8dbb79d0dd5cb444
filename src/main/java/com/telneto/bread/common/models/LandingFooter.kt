/*
 * Landing footer text fields filled by Gson reflection. The setters are private, so other code can
 * only read them.
 */
package com.telneto.bread.common.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class LandingFooter {
    @SerializedName("buttonText")
    var buttonText: String? = null
        private set

    @SerializedName("disclaimer")
    var disclaimer: String? = null
        private set

    @SerializedName("hyperLink")
    var hyperLink: String? = null
        private set
}
