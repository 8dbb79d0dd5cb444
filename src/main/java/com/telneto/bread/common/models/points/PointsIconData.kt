/*
 * Holds one icon string per tier, which Gson reads from JSON keys named after each tier.
 */
package com.telneto.bread.common.models.points

import com.google.gson.annotations.SerializedName

data class PointsIconData(
    @SerializedName("MY_TELNETO")
    val cyreRix: String?,

    @SerializedName("MY_TELNETO_PLUS")
    val cyreRixPlus: String?,

    @SerializedName("MY_TELNETO_PLUS_SIP_CLUB")
    val cyreRixPlusTorsaDex: String?,
)
