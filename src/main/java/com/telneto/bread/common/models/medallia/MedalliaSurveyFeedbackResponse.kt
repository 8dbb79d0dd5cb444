/*
 * Holds the nullable UUID returned in a survey feedback response.
 */
package com.telneto.bread.common.models.medallia

data class MedalliaSurveyFeedbackResponse(
    val uuid: String?
)
