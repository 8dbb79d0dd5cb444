/*
 * Request payload for changing a customer's subscription tier, with prices kept as BigDecimal.
 */
package com.telneto.bread.common.models

import java.math.BigDecimal

/**
 * Leaving giftCardPaymentEnabled out sends false; payment is typed Any, so callers may pass any
 * object.
 */
data class UpdateSubscriptionTierRequest(
    val customerId: String,
    val programId: Int,
    val programOptionId: Int,
    val cafeId: Long,
    val tax: BigDecimal,
    val total: BigDecimal,
    val subtotal: BigDecimal,
    val promoCode: String?,
    val programTermOptionId: Long?,
    val giftCardPaymentEnabled: Boolean = false,
    val payment: Any
)
