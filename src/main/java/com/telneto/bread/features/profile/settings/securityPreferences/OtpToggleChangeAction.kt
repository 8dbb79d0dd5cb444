/*
 * After an OTP change, refreshes the view model's phone data and waits for it, logs an analytics
 * event that names the resulting toggle state, then gives feedback. A success reward modal is
 * shown when OTP ended up on, and a dark snackbar when it ended up off. invoke is suspend because
 * it joins the refresh job, so it must be called from a coroutine.
 */
package com.telneto.bread.features.profile.settings.securityPreferences

import com.telneto.bread.R
import com.telneto.bread.common.composables.layout.modals.ModalHeader
import com.telneto.bread.common.composables.layout.modals.RewardModalState
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.common.extensions.StringResource

class OtpToggleChangeAction(private val viewModel: SecurityPreferencesViewModel) {

    suspend operator fun invoke() = with(viewModel) {
        // The refresh is awaited, so otpEnabled below holds the state the flow just set.
        fetchPhoneNumbers().join()
        /** Send analytics for toggled OTP */
        securityPrefsAnalytics.analytics.sendEvent(
            "Security Preference Change",
            mapOf("cd.appUserCommunicationPreferenceChangeDetail" to "2 Step Verification Toggle ".plus(if (otpEnabled) "On" else "Off"))
        )
        // RewardModalState is global: info is set before visible flips to true, so the modal never
        // opens showing a previous header.
        if (otpEnabled) {
            RewardModalState.info = ModalHeader(
                title = StringResource(R.string.successfully_setup),
                description = StringResource(R.string.two_factor_auth_enabled),
                imageResId = R.drawable.ic_security_preferences
            )
            RewardModalState.visible.value = true
        } else {
            SnackbarManager.instance.showDarkMessageRes(R.string.two_factor_auth_disabled)
        }
    }
}
