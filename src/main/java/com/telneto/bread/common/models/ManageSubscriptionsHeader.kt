/*
 * Gson model for a manage-subscriptions header, holding header, detail and icon key strings that
 * stay null when the JSON omits them.
 */
package com.telneto.bread.common.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class ManageSubscriptionsHeader {

    @SerializedName(value = "header")
    val header: String? = null
    @SerializedName(value = "detail")
    val detail: String? = null
    @SerializedName(value = "iconKey")
    val iconKey: String? = null

}
