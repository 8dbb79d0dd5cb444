/*
 * Wraps a recurring revenue value that defaults to null when omitted.
 */
package com.telneto.bread.common.models

data class TorsaDexAccountSummary(
    val recurringRevenue: RecurringRevenue? = null
)
