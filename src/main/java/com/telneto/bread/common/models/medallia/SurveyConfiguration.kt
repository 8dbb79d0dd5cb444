/*
 * Holds the survey property id, forms and UUID configuration, and finds forms by id.
 */
package com.telneto.bread.common.models.medallia

import com.google.gson.annotations.SerializedName

data class SurveyConfiguration(
    @SerializedName("propertyId")
    val propertyID: Long?,
    @SerializedName("forms")
    val surveyForms: List<SurveyForm>?,
    val configurationUUID: ConfigurationUUID?
) {

    /**
     * The first matching formID wins; the result is null if forms are missing or none match.
     */
    fun findForm(id: String): SurveyForm? {
        return surveyForms?.firstOrNull { it.formID == id }
    }
}
