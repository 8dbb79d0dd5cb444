package com.telneto.bread.order.model

import com.telneto.bread.common.models.PromoType

/**
 * Pairs a promo code with its PromoType; both fields are required.
 */
data class PendingPromo(
    val code: String,
    val type: PromoType
)
