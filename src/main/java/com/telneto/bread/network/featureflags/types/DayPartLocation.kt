/*
 * Holds a location name with start and end times, all as nullable strings.
 */
package com.telneto.bread.network.featureflags.types

import androidx.annotation.Keep

@Keep
data class DayPartLocation(
    val location: String?,
    val startTime: String?,
    val endTime: String?,
)
