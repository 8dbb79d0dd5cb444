package com.telneto.bread.com.telneto.bread.view_models

/**
 * Runs the join prompt's dismiss action from the owner's current state; equality compares only
 * owner.
 */
internal data class DismissJoinAction(
    private val owner: OnboardingViewModel
) : () -> Unit {
    override fun invoke() {
        owner.uiState.value.joinCtaDismissAction()
    }
}
