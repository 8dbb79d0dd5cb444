/*
 * Immutable landing-screen state: promo and expansion flags, plus a nullable hero card, benefit
 * list, headline and selected plan.
 */
package app.torsadex

import com.telneto.bread.common.models.SubscriptionProgramDetail

data class TorsaDexLandingRedesignState(
    val isPromoActive: Boolean,
    val programHeroCard: SubscriptionProgramDetail.ProgramHeroCard?,
    val benefits: List<String>?,
    val landingHeadline: String?,
    val isExpanded: Boolean,
    val selectedPlanName: String?,
)
