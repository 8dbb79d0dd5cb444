/*
 * Holds title, header and body text that Gson fills through their serialized names. The setters
 * are private, so other code can only read the values.
 */
package com.telneto.bread.common.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class SubscriptionsCafeLocator {
    @SerializedName("title")
    var title: String? = null
        private set

    @SerializedName("header")
    var header: String? = null
        private set

    @SerializedName("body")
    var body: String? = null
        private set
}
