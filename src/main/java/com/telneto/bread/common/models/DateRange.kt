package com.telneto.bread.common.models

/**
 * A span of time as the content service sends it: both ends as ISO date-time text, either may be
 * missing.
 */
data class DateRange(
    val startDate: String?,
    val endDate: String?
)
