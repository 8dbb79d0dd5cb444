package com.telneto.bread.account.features.signin

import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.common.models.AuthenticationRequest
import com.telneto.bread.common.models.OneTimePasscodeRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException

/*
 * Verifies OTP enablement for the current customer. A non-blank OTP token is
 * preferred; otherwise the saved token is used, or an empty string.
 */
suspend fun SignInViewModel.verifyOtpEnablement(code: String, otpToken: String?, savedToken: String?) {
    val service = oneTimePasscodeRepository.oneTimePasscodeService
    val accountId = telnetoAccountManager.accountStore.customerId
    // A blank OTP token counts as absent: otpToken " " with savedToken "t1" sends "t1", and with
    // both null an empty string is sent.
    handleSendCodeResponse(
        service.verifyOTPEnablement(
            accountId,
            OneTimePasscodeRequest(code, otpToken?.takeUnless { it.isBlank() } ?: savedToken ?: "")
        ),
        savedToken
    )
}

/**
 * The e-mail step's check, launched by [SignInViewModel.showProgress]: asks the back end about the
 * typed user name. A passwordless account with a phone number gets a one-time code sent to it;
 * any other account goes on to the password step.
 */
class VerifyOtpEnablementLambda(private val viewModel: SignInViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val email = viewModel.state.value.email
        viewModel.sendEvent(BooleanAction(true))
        val response = try {
            viewModel.oneTimePasscodeRepository.oneTimePasscodeService.checkUsername(AuthenticationRequest(email))
        } catch (e: IOException) {
            null
        }
        viewModel.sendEvent(BooleanAction(false))
        val account = response?.body()
        withContext(Dispatchers.Main) {
            when {
                account == null -> SnackbarManager.showMessage()
                account.isPasswordless == true && account.phoneNumber != null ->
                    viewModel.openFlow(account.phoneNumber, OtpDeliveryType.STANDARD)
                else -> viewModel.showNetworkError(account.phoneNumber)
            }
        }
    }
}
