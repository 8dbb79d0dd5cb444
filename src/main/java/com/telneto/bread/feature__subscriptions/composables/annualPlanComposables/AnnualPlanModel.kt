package com.telneto.bread.feature__subscriptions.composables.annualPlanComposables

import promo2.PromoButton

/** The annual-plan payment screen's state, built by AnnualPlanPaymentViewModel.buildUiState. */
data class AnnualPlanModel(
    val title: String?,
    val subtitle: String?,
    val paymentMethods: List<PaymentMethodUiData>,
    val onPaymentRowTapped: () -> Unit,
    val editAction: PromoCodeAction?,
    val addAction: PromoCodeAction?,
    val expiryWarning: PromoButton?,
    val badgeText: String?,
    val badgeDesc: String?,
    val giftCardEnabled: Boolean,
    val paymentWarning: PromoButton?,
    val isPaymentMethodMissing: Boolean,
    val subText: String?
)
