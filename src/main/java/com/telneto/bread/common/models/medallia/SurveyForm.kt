/*
 * Describes a survey form whose formJson body holds pages of page data; it finds page data by id
 * and fills known custom parameters by unique name.
 */
package com.telneto.bread.common.models.medallia

import com.google.gson.annotations.SerializedName

data class SurveyForm(@SerializedName("formId") val formID: String?,
                      val name: String?,
                      val title: String?,
                      val customParams: String?,
                      val formType: String?,
                      @SerializedName("formJson") val surveyFormData: SurveyFormData?) {

    /**
     * Searches pages in order and returns the first page data with this id, or null if none
     * matches or any level is null.
     */
    fun findSurveyFormPageData(pageId: Long): SurveyFormPageData? =
            surveyFormData?.surveyFormPages?.map {
                it.surveyFormPageData?.firstOrNull { it.id == pageId }
            }?.firstOrNull {
                it != null
            }

    fun mapFormCustomParamsToKnownParams(knowCustomParamsMap: Map<KnownSurveyCustomParam, String>,
                                         deserialzedCustomParams: List<SurveyCustomParam>): List<SurveyCustomParam> {
        val groupedSurveyCustomParams = deserialzedCustomParams.groupBy { it.uniqueName }

        val customParams = mutableListOf<SurveyCustomParam>()

        for ((param, value) in knowCustomParamsMap) {
            val foundSurveyCustomParamsFromKnownParams = groupedSurveyCustomParams[param.uniqueName]
            // Only the first param for each unique name is used, and it is mutated in place; known
            // params without a match are dropped.
            val customParam = foundSurveyCustomParamsFromKnownParams?.firstOrNull()?.withValue(value)
            customParam?.let { customParams.add(customParam) }
        }

        return customParams
    }
}
