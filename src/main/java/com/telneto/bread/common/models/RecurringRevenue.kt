/*
 * Holds optional redemption counts and savings over 30-day, 365-day and since-renewal windows,
 * plus an estimated future-year savings, each defaulting to null.
 */
package com.telneto.bread.common.models

import java.math.BigDecimal

data class RecurringRevenue(
    val estimatedFutureYearSavings : BigDecimal? = null,
    val last30DayRedemptionCount : BigDecimal? = null,
    val last30DayRedemptionSavings : BigDecimal? = null,
    val last365DayRedemptionCount : BigDecimal? = null,
    val last365DayRedemptionSavings : BigDecimal? = null,
    val redemptionCountSinceRenewal : BigDecimal? = null
)
