/*
 * Survey feedback payload: a form id plus its dynamic data, both nullable.
 */
package com.telneto.bread.common.models.medallia

import com.google.gson.annotations.SerializedName

data class SurveyFeedback(@SerializedName("formId") val formId: String?, val dynamicData: SurveyDynamicData?)
