package com.telneto.bread.common.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Reward Choice Groups combine many rewards/items under one code
 */

@Keep
data class RewardsChoiceGroup(
        @SerializedName("defaultWalletCode") val defaultWalletCode: Int? = 0,
        @SerializedName("token") val token: String? = "",
        @SerializedName("choices") val choices: List<WalletCode>? = ArrayList(),
        val isChecked: Boolean? = false
) : Serializable
