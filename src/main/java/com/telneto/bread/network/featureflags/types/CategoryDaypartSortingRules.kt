/*
 * Holds category sorting rules from a feature flag: a nullable resort switch and category ids.
 */
package com.telneto.bread.network.featureflags.types

import androidx.annotation.Keep

@Keep
data class CategoryDaypartSortingRules (
    val isCategoryResort: Boolean? = false,
    val categories: List<Long>? = null,
)
