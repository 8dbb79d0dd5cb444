/*
 * Opens a benefit link through the account manager and treats an empty string as no link: "" opens
 * nothing, while any non-empty value, even one of only spaces, is passed to openUrl unchanged.
 */
package com.telneto.bread.views.accounthub

import com.telneto.bread.feature__subscriptions.screens.landing.LandingViewModel

class BenefitCtaClickHandler(
    val landingViewModel: LandingViewModel
) : (String) -> Unit {

    override fun invoke(p1: String) {
        var str: String? = p1
        if (p1.length <= 0) {
            str = null
        }
        if (str != null) {
            landingViewModel.accountManager.openUrl(str)
        }
    }
}
