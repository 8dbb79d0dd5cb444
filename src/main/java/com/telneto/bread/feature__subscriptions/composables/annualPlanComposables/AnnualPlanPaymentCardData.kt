/*
 * Carries everything AnnualPlanCard needs to draw one payment card.
 */
package com.telneto.bread.feature__subscriptions.composables.annualPlanComposables

import promo2.PromoButton

/**
 * Nullable fields act as switches: null hides the matching section. The boolean flags control the
 * alert underline and the gift card alert.
 */
data class AnnualPlanPaymentCardData(
    val title: String,
    val description: String?,
    val paymentMethods: List<PaymentMethodUiData>,
    val onPaymentRowTapped: () -> Unit,
    val promoCodeAction: Action?,
    val changePromoCodeAction: Action?,
    val expiringPaymentWarningData: PromoButton?,
    val tag: String?,
    val tagDescription: String?,
    val shouldShowGCTag: Boolean,
    val addPaymentMethodWarning: PromoButton?,
    val shouldShowAlertUnderLine : Boolean,
    val termsAndConditions: String?,
)
