package com.telneto.bread.account.features.signin

import com.telneto.bread.common.models.ForgotPasswordOTP

/*
 * Verifies the SMS code. A non-blank OTP token is preferred; otherwise the
 * saved token is used, or an empty string.
 */
suspend fun SignInViewModel.verifySms(savedToken: String?, otpToken: String?, code: String) {
    handleSendCodeResponse(
        snackbarManager.retryRequest {
            val repo = oneTimePasscodeRepository
            // A blank otpToken gives way to savedToken, then to an empty string; the token comes
            // before the code.
            repo.oneTimePasscodeService.verifySms(
                ForgotPasswordOTP.VerifySmsRequest(otpToken?.takeUnless { it.isBlank() } ?: savedToken ?: "", code)
            )
        },
        savedToken
    )
}
