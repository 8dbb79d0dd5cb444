package com.telneto.bread.com.telneto.bread.view_models

/**
 * Forwards to dismissPushOptIn on the owner; equality compares only owner.
 */
internal data class DismissPushOptInAction(
    private val owner: OnboardingViewModel
) : () -> Unit {
    override fun invoke() {
        owner.dismissPushOptIn()
    }
}
