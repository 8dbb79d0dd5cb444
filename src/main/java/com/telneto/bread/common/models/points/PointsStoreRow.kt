/*
 * Groups the rewards offered at one points threshold, read by Gson from the JSON keys
 * pointsThreshold and rewards.
 */
package com.telneto.bread.common.models.points

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Both fields have defaults, so a row can be built with no arguments.
 */
@Keep
data class PointsStoreRow(
    @SerializedName("pointsThreshold")
    val threshold: Int? = null,
    @SerializedName("rewards")
    val rewards: ArrayList<Reward> = ArrayList()
) {
    @Keep
    data class Reward(
        val id: Int?,
        val name: String?,
        val description: String?,
        val sortOrder: Int?,
        val plusReward: Boolean?,
        val daysUntilExpiry: Int?
    )
}
