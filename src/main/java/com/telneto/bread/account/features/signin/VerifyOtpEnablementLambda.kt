package com.telneto.bread.account.features.signin

import com.telneto.bread.common.models.OneTimePasscodeRequest

/*
 * Verifies OTP enablement for the current customer. A non-blank OTP token is
 * preferred; otherwise the saved token is used, or an empty string.
 */
suspend fun SignInViewModel.verifyOtpEnablement(code: String, otpToken: String?, savedToken: String?) {
    val service = oneTimePasscodeRepository.oneTimePasscodeService
    val accountId = telnetoAccountManager.accountStore.customerId
    // A blank OTP token counts as absent: otpToken " " with savedToken "t1" sends "t1", and with
    // both null an empty string is sent.
    sendUpdatedOtpToView(
        service.verifyOTPEnablement(
            accountId,
            OneTimePasscodeRequest(code, otpToken?.takeUnless { it.isBlank() } ?: savedToken ?: "")
        ),
        savedToken
    )
}
