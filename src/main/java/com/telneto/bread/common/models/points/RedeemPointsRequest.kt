/*
 * Carries one Int id, which Gson serializes under the JSON key "id"; @Keep stops code shrinking
 * from removing or renaming the class.
 */
package com.telneto.bread.common.models.points

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RedeemPointsRequest(
    @SerializedName("id")
    val id: Int
)
