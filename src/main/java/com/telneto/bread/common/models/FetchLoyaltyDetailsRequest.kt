package com.telneto.bread.common.models

import com.google.gson.annotations.SerializedName

/**
 * The body asking the loyalty service for a loyalty card's wallet details.
 */
data class FetchLoyaltyDetailsRequest(
    @SerializedName("loyaltyId")
    val loyaltyId: String?
)
