package com.telneto.bread.com.telneto.bread.view_models

/**
 * Forwards to hideOverlay (the push prompt dismissed) on the owner; equality compares only owner.
 */
internal data class DismissPushOptInAction(
    private val owner: OnboardingViewModel
) : () -> Unit {
    override fun invoke() {
        owner.hideOverlay()
    }
}
