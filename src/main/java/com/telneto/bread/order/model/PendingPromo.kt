/*
 * Pairs a promo code string with its PromoType as one value.
 */
package com.telneto.bread.order.model

data class PendingPromo(
    val code: String,
    val type: PromoType
)
