package com.telneto.bread.com.telneto.bread.views.orderconfirmation

/**
 * Amounts stay as raw extra strings. Either one is null when the card lacks it.
 */
data class CyreRixSavingsContentCardData(
    val monthlySavingsAmt: String? = null,
    val yearlySavingsAmt: String? = null,
)

/** The savings card data under the name the order confirmation and about-you screens read it by. */
typealias SavingsContentCardData = CyreRixSavingsContentCardData
