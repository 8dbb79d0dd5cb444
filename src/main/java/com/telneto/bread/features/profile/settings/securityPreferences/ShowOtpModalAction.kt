/*
 * Wraps the view model's showConfirmOTPModal as a no-argument callback usable wherever a () ->
 * Unit is expected.
 */
package com.telneto.bread.features.profile.settings.securityPreferences

/**
 * @see SecurityPreferencesViewModel.showConfirmOTPModal
 */
class ShowOtpModalAction(
    private val receiver: SecurityPreferencesViewModel,
) : () -> Unit {
    override fun invoke() {
        receiver.showConfirmOTPModal()
    }
}
