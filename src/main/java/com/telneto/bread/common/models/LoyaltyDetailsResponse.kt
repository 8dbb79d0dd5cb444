package com.telneto.bread.common.models

import com.google.gson.annotations.SerializedName

/**
 * A loyalty card's wallet details as the loyalty service answers them ("success" in [result] when
 * found): the wallet class and object ids, the barcode, the holder and, when the card has them, its
 * points.
 */
data class LoyaltyDetailsResponse(
    @SerializedName("result")
    val result: String? = null,
    @SerializedName("classId")
    val classId: String? = null,
    @SerializedName("objectId")
    val objectId: String? = null,
    @SerializedName("barcodeType")
    val barcodeType: String? = null,
    @SerializedName("barcodeValue")
    val barcodeValue: String? = null,
    @SerializedName("accountName")
    val accountName: String? = null,
    @SerializedName("accountId")
    val accountId: String? = null,
    @SerializedName("loyaltyPointsLabel")
    val loyaltyPointsLabel: String? = null,
    @SerializedName("loyaltyPointsBalance")
    val loyaltyPointsBalance: String? = null
) {
    /** Whether the card carries a points label and balance to show. */
    fun hasLoyaltyData(): Boolean = !loyaltyPointsLabel.isNullOrEmpty() && !loyaltyPointsBalance.isNullOrEmpty()
}
