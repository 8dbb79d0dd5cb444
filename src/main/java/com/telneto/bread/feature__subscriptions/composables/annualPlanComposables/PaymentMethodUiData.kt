package com.telneto.bread.feature__subscriptions.composables.annualPlanComposables

import androidx.compose.ui.text.AnnotatedString
import com.telneto.bread.common.extensions.StringResource

/** One payment card row of the annual-plan payment card; paymentMethodExpiringData is set for an expiring or expired card. */
data class PaymentMethodUiData(
    val cardLabel: StringResource?,
    val icon: Int?,
    val amountText: AnnotatedString,
    val isDefault: Boolean,
    val subText: String?,
    val paymentMethodExpiringData: AnnotatedString?
)
