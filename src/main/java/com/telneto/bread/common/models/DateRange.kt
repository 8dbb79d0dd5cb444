package com.telneto.bread.common.models

import org.joda.time.DateTime

/**
 * A span of time as the content service sends it: both ends as ISO date-time text, either may be
 * missing.
 */
data class DateRange(
    val startDate: String?,
    val endDate: String?
) {
    /** The start as a date-time (null when missing). */
    val fromDate: DateTime? get() = startDate?.let { DateTime.parse(it) }

    /** The end as a date-time (null when missing). */
    val toDate: DateTime? get() = endDate?.let { DateTime.parse(it) }
}
