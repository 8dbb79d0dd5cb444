/*
 * Verifies an email with a reset token and phone number through the retrying request helper. On
 * success it builds input state from the returned token. A missing response or body calls the
 * supplied error callback instead.
 */
package com.telneto.bread.account.features.signin

import com.telneto.bread.common.models.ForgotPasswordOTP

class VerifyEmailLambda(
    private val viewModel: SignInViewModel,
    private val resetToken: String,
    private val phoneNumber: String,
    private val showSendError: () -> Unit
) {
    suspend operator fun invoke() {
        val response = viewModel.snackbarManager.retryRequest {
            viewModel.oneTimePasscodeRepository.oneTimePasscodeService.verifyEmail(
                ForgotPasswordOTP.VerifyEmailRequest(resetToken, phoneNumber)
            )
        }
        response?.body()?.let { otpResponse ->
            val state = viewModel.resultHandler.stateFlow.value
            state.withInput(
                otpResponse.token
            )
        } ?: run {
            showSendError()
        }
    }
}
