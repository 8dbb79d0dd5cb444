/*
 * Collects the optional parts of an order-confirmation savings section: today's savings as styled
 * text, the savings amounts, challenge content and an account action. Every field defaults to
 * null, so callers fill in only the parts they have.
 */
package com.telneto.bread.com.telneto.bread.views.orderconfirmation.composables

import androidx.compose.runtime.h2_2
import com.telneto.bread.common.extensions.StringResource
import androidx.compose.ui.text.AnnotatedString as PriceText

data class CyreRixSavingSectionData(
    val todaysSavings: PriceText? = null,
    val savingsContent: SavingsContent? = null,
    val challengeContent: ChallengeContent? = null,
    val viewMyAccountButton: Action? = null
) {
    /**
     * Amounts default to h2_2(0), the labels and tooltip text to null, and both show flags to
     * false. The flags are set apart from the amounts. toolTipSavingsAmount is the text that
     * SavingsTooltipContent draws.
     */
    data class SavingsContent(
        val monthlySavings: h2_2 = h2_2(0),
        val yearlySavings: h2_2 = h2_2(0),
        val monthlySavingsLabel: StringResource? = null,
        val yearlySavingsLabel: StringResource? = null,
        val toolTipSavingsAmount: String? = null,
        val shouldShowMonthlySavings: Boolean = false,
        val shouldShowYearlySavings: Boolean = false
    )
}
