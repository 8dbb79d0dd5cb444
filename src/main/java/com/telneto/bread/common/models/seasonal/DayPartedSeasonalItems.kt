/*
 * Groups seasonal items into morning, afternoon and evening lists, each starting empty but
 * settable to null.
 */
package com.telneto.bread.common.models.seasonal

import androidx.annotation.Keep

@Keep
data class DayPartedSeasonalItems(
        var morning: List<DayPartedSeasonalItem>? = arrayListOf(),
        var afternoon: List<DayPartedSeasonalItem>? = arrayListOf(),
        var evening: List<DayPartedSeasonalItem>? = arrayListOf()
)
