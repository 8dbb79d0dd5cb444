package com.telneto.bread.common.models

import com.google.gson.annotations.SerializedName

/**
 * The body that tells the loyalty service the customer's card was saved to the wallet: the
 * account's billing id and the wallet object's id.
 */
data class ConfirmLoyaltySavedRequest(
    @SerializedName("billingId")
    val billingId: String?,
    @SerializedName("objectId")
    val objectId: String?
)
