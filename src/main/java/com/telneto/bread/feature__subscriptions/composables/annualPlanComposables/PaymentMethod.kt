package com.telneto.bread.feature__subscriptions.composables.annualPlanComposables

import com.telneto.bread.common.extensions.StringResource
import androidx.compose.ui.text.AnnotatedString as PriceText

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
