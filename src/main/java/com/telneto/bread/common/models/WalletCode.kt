package com.telneto.bread.common.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Data class to handle deserialization of wallet code json string.
 *
 * @param walletCode The numeric code of the digital wallet.
 * @param name The name of the wallet.
 */
data class WalletCode(
    @SerializedName("walletCode") val walletCode: Long? = 0,
    @SerializedName("walletName") val name: String? = ""
) : Serializable
