/*
 * Describes one field on a survey form page as Gson reads it from JSON; options and ratingScales
 * stay untyped.
 */
package com.telneto.bread.common.models.medallia

import com.google.gson.annotations.SerializedName

/**
 * Only uniqueName and optionsByID take JSON keys that differ from their property names.
 */
data class SurveyFormPageData(
    val id: Long,
    @SerializedName("unique_name") val uniqueName: String?,
    val component: String?,
    val options: List<Any>? = null,
    @SerializedName("optionsById") val optionsByID: List<OptionsByID>? = null,
    val label: String?,
    val description: String?,
    val placeholder: String?,
    val index: Long,
    val display: Boolean?,
    val required: Boolean?,
    val ratingScales: Any? = null
)
