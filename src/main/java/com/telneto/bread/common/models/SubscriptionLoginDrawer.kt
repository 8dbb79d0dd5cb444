/*
 * Holds login drawer texts that Gson fills from the JSON keys named in @SerializedName; @Keep
 * stops code shrinking from stripping or renaming the class.
 */
package com.telneto.bread.common.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class SubscriptionLoginDrawer {
    @SerializedName("description")
    var description: String? = null
        private set
    @SerializedName("header")
    var header: String? = null
        private set
    @SerializedName("signInHeader")
    var signInHeader: String? = null
        private set
    @SerializedName("signUpHeader")
    var signUpHeader: String? = null
        private set
}
