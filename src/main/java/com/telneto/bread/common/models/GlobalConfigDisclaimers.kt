/*
 * Groups optional disclaimer sections for many screens into one immutable value. Every section
 * defaults to null, so a partial configuration still builds, and one helper pulls markdown text
 * out of the missed-visit section.
 */
package com.telneto.bread.common.models

data class GlobalConfigDisclaimers(
    val aboutYou: AboutYouDisclaimers? = null,
    val accountCreation: AccountCreationDisclaimers? = null,
    val cart: CartDisclaimers? = null,
    val checkout: CheckoutDisclaimers? = null,
    val recentAndFavorites: RecentsAndFavoritesDisclaimers? = null,
    val pdpScreen: PdpDisclaimers? = null,
    val propWarning: Prop65Disclaimers? = null,
    val allergensDrawer: AllergensDisclaimers? = null,
    val menuCategories: MenuCategoriesDisclaimers? = null,
    val missedVisit: MissedVisitDisclaimers? = null,
    val sellOrSharePersonelInformation: PersonelInformationDisclaimers? = null,
    val twoStepVerification: TwoStepVerificationDisclaimers? = null,
    val passwordEntry: OneTimePasscodeDisclaimer? = null,
    val codeEntry: OneTimePasscodeDisclaimer? = null,
    val forgotPasswordModal: OneTimePasscodeDisclaimer? = null,
) {
    /**
     * Each step in the chain is null-safe, so a missing section, terms block or text yields null
     * instead of throwing.
     */
    fun missedVisitDisclaimerText(orderType: OrderType?): String? {
        return missedVisit?.disclaimerForOrderType(orderType)?.terms?.disclaimerText?.markdown
    }
}
