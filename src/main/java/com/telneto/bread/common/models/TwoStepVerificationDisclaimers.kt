/*
 * Keeps optional privacy and terms disclaimers for the default, delivery and rpu cases, and picks
 * one by OrderType.
 */
package com.telneto.bread.common.models

data class TwoStepVerificationDisclaimers(
    val default: PrivacyAndTermsDisclaimer? = null,
    val delivery: PrivacyAndTermsDisclaimer? = null,
    val rpu: PrivacyAndTermsDisclaimer? = null
) {
    /**
     * RPU and DELIVERY return their own fields, and any other type, including null, returns
     * default; the result can still be null when that field was never set.
     */
    fun disclaimerForOrderType(type: OrderType?): PrivacyAndTermsDisclaimer? =
        when (type) {
            OrderType.RPU -> rpu
            OrderType.DELIVERY -> delivery
            else -> default
        }

}
