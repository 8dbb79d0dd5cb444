/*
 * Gson model naming a subscription program for one loyalty number, with a client type and program
 * id.
 */
package com.telneto.bread.common.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class SubscriptionProgram {

    @SerializedName(value = "loyaltyNum")
    var loyaltyNum: String? = null

    @SerializedName(value = "clientType")
    var clientType: ClientType?  = ClientType.MOBILE_ANDROID

    @SerializedName(value = "programId")
    var programId: Int = 1

    /**
     * Only loyaltyNum comes from the caller, so clientType stays MOBILE_ANDROID and programId
     * stays 1 unless they are set afterwards.
     */
    constructor(loyaltyNum: String?) {
        this.loyaltyNum = loyaltyNum
    }

}
