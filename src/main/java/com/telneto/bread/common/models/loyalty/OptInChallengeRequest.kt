/*
 * Gson request body naming a challenge to opt into by its integer id.
 */
package com.telneto.bread.common.models.loyalty

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class OptInChallengeRequest(
    @SerializedName("id") val id: Int
)
