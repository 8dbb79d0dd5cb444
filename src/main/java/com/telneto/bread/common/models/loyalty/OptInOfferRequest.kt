package com.telneto.bread.common.models.loyalty

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Identifies the offer to opt into
 *
 * @param id offer id to opt into
 */
@Keep
data class OptInOfferRequest(
    @SerializedName("id") val id: Int
)
