/*
 * Fixed survey components, each identified by both a numeric id and a unique name.
 */
package com.telneto.bread.common.models.medallia

enum class KnownSurveyComponent(val id: Int, val uniqueName: String) {
    RATING(73365, "OSAT_5"),
    CANCEL_SUBSCRIPTION(73366, "APP_CANCEL_SUBSCRIPTION"),
    ADDITIONAL_COMMENT(73367, "ADDITIONAL_CMT"),
    ORDER_EXPERIENCE(73669, "APP_DESCRIBE_ORDER_EXPERIENCE")
}
