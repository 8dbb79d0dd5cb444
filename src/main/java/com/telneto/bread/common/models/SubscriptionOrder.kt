/*
 * Holds subscription order texts that Gson reads through the @SerializedName keys; setters are
 * private, so other code only reads them, and absent keys leave null.
 */
package com.telneto.bread.common.models

import com.google.gson.annotations.SerializedName

class SubscriptionOrder {
    @SerializedName("detail")
    var detail: String? = null
        private set

    @SerializedName("detailWithPromo")
    var detailWithPromo: String? = null
        private set

    @SerializedName("detailWithoutPromo")
    var detailWithoutPromo: String? = null
        private set

    @SerializedName("header")
    var header: String? = null
        private set

    @SerializedName("iconKey")
    var iconKey: String? = null
        private set
}
