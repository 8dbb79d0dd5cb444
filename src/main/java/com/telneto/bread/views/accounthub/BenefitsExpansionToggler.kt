/*
 * Flips the landing hero's expanded flag by building a new state with every other field copied
 * from the current one and writing it back to heroState.
 */
package com.telneto.bread.views.accounthub

import com.telneto.bread.feature__subscriptions.screens.landing.LandingViewModel
import app.torsadex.TorsaDexLandingRedesignState

class BenefitsExpansionToggler(
    val landingViewModel: LandingViewModel
) : () -> Unit {

    override fun invoke() {
        val currentState = this.landingViewModel.heroState.value
        val heroState = this.landingViewModel.heroState
        // Example: an isExpanded of false becomes true, and a second call restores false.
        val isExpanded = !heroState.value.isExpanded
        heroState.value = TorsaDexLandingRedesignState(
            currentState.isPromoActive,
            currentState.programHeroCard,
            currentState.benefits,
            currentState.landingHeadline,
            isExpanded,
            currentState.selectedPlanName
        )
    }
}
