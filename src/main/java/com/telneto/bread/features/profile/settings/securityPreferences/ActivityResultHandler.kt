/*
 * Maps the result code of an activity started from the security preferences screen to a follow-up
 * on SecurityPreferencesViewModel. Depending on the code, it reloads phone numbers, shows a
 * snackbar, runs the OTP toggle action or sends a modal event. Codes without a branch do nothing.
 */
package com.telneto.bread.features.profile.settings.securityPreferences

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.lifecycle.viewModelScope
import com.telneto.bread.R
import com.telneto.bread.common.composables.managers.SnackbarManager
import kotlinx.coroutines.launch

    /**
     * Implements the function type (ActivityResult) -> Unit, so an instance can be passed directly
     * wherever an activity-result callback of that shape is expected.
     */
    class ActivityResultHandler(val handler: SecurityPreferencesViewModel) : (ActivityResult) -> Unit {
        override fun invoke(p1: ActivityResult) {
            when (p1.resultCode) {
                Activity.RESULT_CANCELED -> handler.fetchPhoneNumbers()
                100 -> {
                    handler.fetchPhoneNumbers()
                    SnackbarManager.showDarkMessageRes(R.string.otp_enabled_error)
                }
                12321211 -> {
                    // The warning appears only when OTP is still off after this result; if
                    // otpEnabled is already true, nothing is shown.
                    if (!handler.otpEnabled) {
                        SnackbarManager.showDarkMessageRes(R.string.two_step_verification_will_not_be_enabled)
                    }
                }

                // The toggle's follow-up runs in viewModelScope, so it is cancelled if the view
                // model is cleared.
                12344321 -> handler.viewModelScope.launch {
                    OtpToggleChangeAction(handler)()
                }

                12355321 -> handler.modalManager.send(HideOTPLearnMore.INSTANCE)
                2003 -> {
                    handler.fetchPhoneNumbers()
                    SnackbarManager.showErrorRes(R.string.otp_enabled_success)
                }
            }
        }
    }
