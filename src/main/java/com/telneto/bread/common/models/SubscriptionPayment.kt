/*
 * Holds subscription payment texts, including an error message, which Gson fills from the
 * @SerializedName keys; private setters leave other code read-only.
 */
package com.telneto.bread.common.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class SubscriptionPayment {
    @SerializedName("description")
    var description: String? = null
        private set

    @SerializedName("dynamicChargeTitle")
    var dynamicChargeTitle: String? = null
        private set
    @SerializedName("error")
    var error: String? = null
        private set
    @SerializedName("header")
    var header: String? = null
        private set
}
