/*
 * Submits the phone number in the OTP flow, verifying the passcode when the view model has an
 * extra token and otherwise requesting enablement if the ENABLE_OTP preference is set. On success
 * it logs the confirm event and navigates to sign-in with the token, phone number and a flow flag;
 * on failure it tracks the error and shows a snackbar.
 */
package com.telneto.bread.account.otp

import analytics2.AnalyticsTracker
import com.telneto.bread.account.features.signin.SignInActivityK
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.common.models.NavigationData

class SubmitOtpLambda(private val viewModel: PhoneConfirmationViewModel, private val phoneNumber: String) {
    suspend operator fun invoke() {
        var result: Result<String>

        // A missing preference counts as disabled.
        val enableOtp  = viewModel.preferences.get("ENABLE_OTP") as Boolean? ?: false

        viewModel.extraToken?.let { token ->
            // resetting the password
            result = viewModel.verifyPasscode(token, phoneNumber)
        } ?: run {
            // With no token and OTP disabled, no request is made and the generic error message
            // becomes the failure.
            if (!enableOtp) {
                result = Result.failure(Exception(viewModel.genericErrorMessage))
            }
            else {
                // enablement
                result = viewModel.requestOtp(phoneNumber)
            }

        }

        if (result.isSuccess) {
            val token = result.getOrThrow()
            viewModel.uiState = viewModel.uiState.copy(isLoading = false)
            AnalyticsTracker.sendEventWithoutData(
                viewModel.analytics.analytics,
                "Confirm Phone Number CTA"
            )

            // destination is SignIn
            val enabler = if (viewModel.extraToken != null) {
                // resetting the password
                "FORGOT_PASSWORD_ENABLEMENT_FLOW"
            } else {
                // enablement
                "PREFS_ENABLEMENT_FLOW"
            }
            val data = NavigationData(SignInActivityK::class.java,
                extras = mutableMapOf<String, Any>(
                    "EXTRA_TOKEN" to token,
                    "EXTRA_PHONE_NUMBER" to phoneNumber,
                    "RESET_TOKEN" to (viewModel.extraToken ?: ""),
                    enabler to true
                ))
            viewModel.navigationManager.onNavigationData(data)

        }

        result.exceptionOrNull()?.let {
            viewModel.uiState = viewModel.uiState.copy(isLoading = false)
            viewModel.analytics.trackPhoneNumberError(it.message?: "")
            SnackbarManager.showMessage()
        }

    }
}
