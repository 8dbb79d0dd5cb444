package com.telneto.bread.feature__subscriptions.composables.annualPlanComposables

import com.telneto.bread.common.extensions.StringResource
import text.PriceText

/**
 * Data for a payment method.
 */
data class PaymentMethod(
    val name: StringResource?,
    val iconId: Int,
    val amountAndLastFour: PriceText,
    val isDefault: Boolean,
    val subText: String?,
    val paymentMethodExpiringData: PriceText?
)
