/*
 * Handles the confirmation tap by current OTP state: when on, it starts the disable flow with the
 * first SMS-MFA phone, or an empty number if none; when off, it opens two-factor setup with every
 * phone.
 */
package com.telneto.bread.features.profile.settings.securityPreferences

import app.model.DisableFlowData

class SecurityPhoneLookupAction(private val viewModel: SecurityPreferencesViewModel) {

    operator fun invoke() = with(viewModel) {
        if (otpEnabled) {
            val phoneNumber = phones.firstOrNull { it.isSmsMfaEnabled }?.phoneNumber.orEmpty()
            modalManager.send(NavigateToCodeEntryAction(DisableFlowData(phoneNumber)))
        } else {
            modalManager.send(NavigateToTwoFactorAuthAction(phones))
        }
    }
}
