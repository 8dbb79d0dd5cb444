/*
 * Invoking it forwards to the owner's openSettings; equality compares only owner.
 */
package com.telneto.bread.com.telneto.bread.view_models

internal data class OpenAppSettingsAction(
    private val owner: OnboardingViewModel
) : () -> Unit {
    override fun invoke() {
        owner.openSettings()
    }
}
