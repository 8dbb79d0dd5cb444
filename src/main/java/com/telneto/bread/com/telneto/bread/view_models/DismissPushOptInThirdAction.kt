/*
 * Hides the owner's overlay on invoke; data-class equality depends only on owner.
 */
package com.telneto.bread.com.telneto.bread.view_models

internal data class DismissPushOptInThirdAction(
    private val owner: OnboardingViewModel
) : () -> Unit {
    override fun invoke() {
        owner.hideOverlay()
    }
}
