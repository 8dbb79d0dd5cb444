/*
 * Holds one survey component; Gson reads uniqueName from the unique_name key.
 */
package com.telneto.bread.common.models.medallia

import com.google.gson.annotations.SerializedName

data class SurveyComponent(
    val id: Int?,
    @SerializedName("unique_name")
    val uniqueName: String?,
    val type: String?,
    var value: Any?
)
