/*
 * Holds optional disclaimers per order type and picks one for a given order.
 */
package com.telneto.bread.common.models

data class DriveThruDetectionDisclaimers(
    val default: PrivacyAndTermsDisclaimer? = null,
    val delivery: PrivacyAndTermsDisclaimer? = null,
    val rpu: PrivacyAndTermsDisclaimer? = null
) {
    /**
     * A null order type, or any other type, falls back to default.
     */
    fun disclaimerForOrderType(orderType: OrderType?) = when (orderType) {
        OrderType.RPU -> rpu
        OrderType.DELIVERY -> delivery
        else -> default
    }
}
