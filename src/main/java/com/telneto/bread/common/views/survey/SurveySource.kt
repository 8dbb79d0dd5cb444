package com.telneto.bread.common.views.survey

/**
 * Where a survey was offered; a response is stored and restored by this name.
 */
enum class SurveySource {
    ORDER_CONFIRMATION,
    CURBSIDE_CONFIRMATION,
    SUBSCRIPTION_CANCELLATION
}
