/*
 * Scannable payment cards grouped by kind, filled by Gson from keyed lists.
 */
package com.telneto.bread.common.models

import com.google.gson.annotations.SerializedName

data class ScanningPaymentMethods(
    @SerializedName("applePays")
    var applePays: List<ScanningPaymentCard>?,
    @SerializedName("creditCards")
    var creditCards: List<ScanningPaymentCard>?,
    @SerializedName("giftCards")
    var giftCards: List<ScanningPaymentCard>?,
    @SerializedName("payPals")
    var paypals: List<ScanningPaymentCard>?,
    @SerializedName("campusCards")
    var campusCards: List<ScanningPaymentCard>?,
    @SerializedName("loyalty")
    var loyaltyCard: ScanningPaymentCard?,
    var expirationDate: String?
)
