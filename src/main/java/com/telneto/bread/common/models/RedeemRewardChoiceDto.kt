/*
 * Gson maps the card, customer, token and wallet code from the JSON keys named in @SerializedName;
 * @Keep stops code shrinking from removing the class.
 */
package com.telneto.bread.common.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RedeemRewardChoiceDto (

	@SerializedName("cardNo") val cardNo 		: String? = "",
	@SerializedName("customerID") val customerID : String? = "",
	@SerializedName("token") val token 			: String? = "",
	@SerializedName("walletCode") val walletCode : Long?   = 0L
)
