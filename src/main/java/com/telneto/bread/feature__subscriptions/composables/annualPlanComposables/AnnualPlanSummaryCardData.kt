package com.telneto.bread.feature__subscriptions.composables.annualPlanComposables

import com.telneto.bread.common.extensions.StringResource
import promo2.PricingTier

/**
 * Model for data used by the annual plan summary card.
 */
data class AnnualPlanSummaryCardData(
    val title: String,
    val subtotal: String,
    val discount: String,
    val taxes: String,
    val total: String,
    val totalDescription: StringResource,
    val activePlanBlockData: PricingTier
)
