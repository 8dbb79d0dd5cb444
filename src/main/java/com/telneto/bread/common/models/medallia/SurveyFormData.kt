/*
 * Parsed body of a survey form: its metadata plus its pages and settings, read from the JSON keys
 * pages and settings.
 */
package com.telneto.bread.common.models.medallia

import com.google.gson.annotations.SerializedName

data class SurveyFormData(val name: String?,
                          val id: String?,
                          val creationDate: String?,
                          @SerializedName("pages") val surveyFormPages: List<SurveyFormPage>?,
                          @SerializedName("settings") val surveyFormSettings: SurveyFormSettings?)
