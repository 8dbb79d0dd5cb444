/*
 * Bundles the plan tier, applied promos and add-promo action a plan card shows.
 */
package app.subscriptions.ui

import promo2.AppliedPromosBlockData
import promo2.PricingTier

data class CurrentPlanCardData(
    val activePlanBlockData: PricingTier,
    val appliedPromosBlockData: AppliedPromosBlockData,
    val addPromoCodeAction: Action,
)
