package com.telneto.bread.feature__subscriptions.composables.annualPlanComposables

import com.telneto.bread.common.models.SubscriptionsPaymentInformation
import com.telneto.bread.feature__subscriptions.subscriptionDrawers.PaymentHelper
import promo.PromoState
import promo2.PromoButton

/**
 * The annual-plan payment screen's state, built by AnnualPlanPaymentViewModel.buildUiState; the
 * subscription drawer also keeps its promo, gift payment, cafe title and tip row in it.
 */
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
    val subText: String?,
    val promoState: PromoState? = null,
    val giftPayment: SubscriptionsPaymentInformation? = null,
    val tierTitle: String = "",
    val paymentHelper: PaymentHelper? = null
)
