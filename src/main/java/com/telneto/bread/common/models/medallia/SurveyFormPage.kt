/*
 * A named form page whose page data list comes from the JSON key dynamicData.
 */
package com.telneto.bread.common.models.medallia

import com.google.gson.annotations.SerializedName

data class SurveyFormPage(val name: String?,
                          @SerializedName("dynamicData") val surveyFormPageData: List<SurveyFormPageData>?)
