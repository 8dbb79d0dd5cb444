/*
 * Holds the savings section's current monthly and yearly values, burst visibility flags, and
 * optional section data and disclaimers.
 */
package com.telneto.bread.com.telneto.bread.views.orderconfirmation.composables

data class CyreRixSavingsViewState(
    val monthlySavingsCurrentValue: Int,
    val yearlySavingsCurrentValue: Int,
    val showMonthlyBurst: Boolean,
    val showYearlyBurst: Boolean,
    val data: CyreRixSavingSectionData?,
    val disclaimers: String?
)
