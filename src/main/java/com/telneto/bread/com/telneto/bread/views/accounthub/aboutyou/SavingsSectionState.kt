package com.telneto.bread.com.telneto.bread.views.accounthub.aboutyou

import com.telneto.bread.common.extensions.StringResource

/**
 * Data class representing the state of the savings section in the UI
 *
 * @property monthlySavingsValue Monthly savings value to be displayed
 * @property yearlySavingsValue Yearly savings value to be displayed
 * @property monthlySavingsLabel Label for the monthly savings
 * @property yearlySavingsLabel Label for the yearly savings
 * @property shouldShowMonthlySavings Flag indicating whether monthly savings should be shown
 * @property shouldShowYearlySavings Flag indicating whether yearly savings should be shown
 */
data class SavingsSectionState(
    val monthlySavingsValue: String? = null,
    val yearlySavingsValue: String? = null,
    val monthlySavingsLabel: StringResource? = null,
    val yearlySavingsLabel: StringResource? = null,
    val shouldShowMonthlySavings: Boolean = false,
    val shouldShowYearlySavings: Boolean = false,
)
