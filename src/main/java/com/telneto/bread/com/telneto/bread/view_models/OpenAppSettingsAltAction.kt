/*
 * Callback that calls openSettings on the owning view model, with equality based on owner.
 */
package com.telneto.bread.com.telneto.bread.view_models

internal data class OpenAppSettingsAltAction(
    private val owner: OnboardingViewModel
) : () -> Unit {
    override fun invoke() {
        owner.openSettings()
    }
}
