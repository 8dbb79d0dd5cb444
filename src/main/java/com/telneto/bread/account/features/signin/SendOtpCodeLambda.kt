/*
 * Requests a one-time passcode for the given phone number through the view model's retrying
 * request helper, then either opens code entry with the returned token or falls back to an error.
 */
package com.telneto.bread.account.features.signin

import com.telneto.bread.R
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.common.models.EnableOTPRequest

class SendOtpCodeLambda(
    private val viewModel: SignInViewModel,
    private val phoneNumber: String?
) {
    suspend operator fun invoke() {
        val response = viewModel.snackbarManager.retryRequest {
            viewModel.oneTimePasscodeRepository.oneTimePasscodeService.enableOTP(
                viewModel.telnetoAccountManager.accountStore.customerId,
                EnableOTPRequest(phoneNumber ?: "")
            )
        }
        // A null response or a null body both take the failure path: reset state, show the
        // message, then dismiss.
        response?.body()?.let { otpResponse ->
            viewModel.showCodeEntry(phoneNumber, otpResponse.token, OtpDeliveryType.ENABLE)
        } ?: run {
            viewModel.resetState()
            SnackbarManager.showMessageRes(R.string.send_otp_code_error)
            viewModel.dismiss()
        }
    }
}
