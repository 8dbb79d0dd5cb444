package com.telneto.bread.com.telneto.bread.view_models

/**
 * Forwards to dismissJoin on the owner; equality compares only owner.
 */
internal data class DismissJoinAction(
    private val owner: OnboardingViewModel
) : () -> Unit {
    override fun invoke() {
        owner.dismissJoin()
    }
}
