/*
 * Data model for one seasonal item holding bug text, headline text, a placard id and a placard,
 * all nullable.
 */
package com.telneto.bread.common.models.seasonal

import androidx.annotation.Keep

import com.telneto.bread.common.models.Placard

@Keep
data class DayPartedSeasonalItem(
        var bugText: String? = null,
        var headlineText: String? = null,
        var placardId: Int? = null,
        var placard: Placard? = null
)
