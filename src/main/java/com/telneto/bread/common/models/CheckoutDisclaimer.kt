/*
 * Groups optional tipping disclaimers and exposes the round-up disclaimer's markdown text, which
 * is null when absent.
 */
package com.telneto.bread.common.models

data class CheckoutDisclaimer(val tippingRoundUp: DisclaimerContent? = null,
                              val tipping: DisclaimerContent? = null) {

    val tippingRoundUpText: String?
        get() = tippingRoundUp?.disclaimerText?.markdown
}
