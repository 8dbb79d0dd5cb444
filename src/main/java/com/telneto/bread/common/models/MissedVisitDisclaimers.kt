/*
 * Holds missed-visit disclaimers per order type and picks one.
 */
package com.telneto.bread.common.models

data class MissedVisitDisclaimers(
    val default: MissedVisitDisclaimer? = null,
    val delivery: MissedVisitDisclaimer? = null,
    val rpu: MissedVisitDisclaimer? = null
) {
    fun disclaimerForOrderType(type: OrderType?): MissedVisitDisclaimer? {
        // Null or any other type falls back to default, itself possibly null.
        return when(type) {
            OrderType.RPU -> rpu
            OrderType.DELIVERY -> delivery
            else -> default
        }
    }
}
