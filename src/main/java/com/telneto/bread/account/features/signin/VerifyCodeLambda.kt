package com.telneto.bread.account.features.signin

import com.telneto.bread.common.models.OneTimePasscodeRequest
import com.telneto.bread.network.dto.twofactor.VerifyCodeRequest

/*
 * Verifies the code with the OTP token when one is present. When there is no
 * OTP token or that call yields no response, the saved token is used for phone
 * verification instead; without a saved token the result is null.
 */
suspend fun SignInViewModel.verifyCode(savedToken: String?, otpToken: String?, code: String) {
    val response = snackbarManager.retryRequest {
        // Unlike verifySms, a blank but non-null otpToken is still sent here.
        if (otpToken != null) {
            val repo = oneTimePasscodeRepository
            val service = repo.oneTimePasscodeService
            val r = service.verifyCode(OneTimePasscodeRequest(code, otpToken))
            // A null response falls through to the saved-token path instead of ending the request.
            if (r != null) return@retryRequest r
        }
        if (savedToken != null) {
            val repo2 = oneTimePasscodeRepository
            // A null customer id becomes an empty string here.
            val accountId = telnetoAccountManager.accountStore.customerId.orEmpty()
            val service2 = repo2.twoFactorAuthService
            val r2 = service2.verifyPhoneVerificationCode(accountId, VerifyCodeRequest(code, savedToken))
            return@retryRequest r2
        }
        null
    }
    // savedToken is passed on whichever service produced the response.
    handleSendCodeResponse(response, savedToken)
}
