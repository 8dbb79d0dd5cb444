package com.telneto.bread.common.views.survey

/**
 * Where a survey was offered; a response is stored and restored by this name.
 */
enum class SurveySource {
    ORDER_CONFIRMATION,
    CURBSIDE_CONFIRMATION,
    SUBSCRIPTION_CANCELLATION;

    /** The survey form a response from here is submitted to (its id in the fetched survey configuration). */
    val formId: String get() = name.lowercase()

    /** The ccid reported with a high (4-5) or a low rating. */
    val ccidHigh: String get() = "$formId-high"
    val ccidLow: String get() = "$formId-low"
}
