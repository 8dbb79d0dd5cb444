/*
 * Bundles a customer subscription with its priced amounts and payment. Tax and total can be
 * reassigned, while subtotal stays fixed.
 */
package com.telneto.bread.common.models

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class SubscriptionRegistration(
    val customerSubscription: CustomerSubscription,
    var tax: BigDecimal,
    var totalAmount: BigDecimal,
    val payment: Any,
    val subtotal: BigDecimal,
    val promoCode: String?,
    val paymentChoiceIsDeferred: Boolean = false,
)
