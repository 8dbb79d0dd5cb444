/*
 * Holds the update drawer's data: the shared base, the active plan's pricing tier, a payment
 * notification, and an optional billing disclaimer and promo-code action.
 */
package com.telneto.bread.feature__subscriptions.subscriptionDrawers

import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.feature__subscriptions.composables.annualPlanComposables.PromoCodeAction
import promo2.PricingTier

data class UpdateDrawerState(
    val baseData: SubscriptionDrawerBase,
    val activePlanBlockData: PricingTier?,
    val paymentNotification: StringResource,
    val termBillingDisclaimer: String?,
    val promoCodeAction: PromoCodeAction?
)
