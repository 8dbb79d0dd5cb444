package com.telneto.bread.account.features.signin

import app.textfield.InputType
import com.adobe.marketing.mobile.internal.util.g_2
import com.telneto.bread.R
import com.telneto.bread.common.extensions.StringResource

/**
 * The screen's state for the sign-in step [state]: its texts, what it shows, and handlers that
 * hand each tap and edit to the step with [actions] (the view model).
 */
fun g_2.b0(state: BaseUiState, actions: SignInView): SignInUiState {
    val viewModel = actions as? SignInViewModel
    val password = state as? SignInFSMPasswordState
    val otp = state as? SignInFSMOtpState
    val linkText = when {
        password != null -> StringResource(R.string.forgot_password)
        otp != null -> StringResource(R.string.request_new_code)
        else -> null
    }
    return SignInUiState(
        headerText = StringResource(
            if (password != null) R.string.password else if (otp != null) R.string.verification_code_title else R.string.sign_in
        ),
        navIcon = if (state is SignInFSMEmailState) R.drawable.close_dark else R.drawable.back_dark,
        buttonText = StringResource(
            if (password != null) R.string.sign_in else if (otp != null) R.string.submit_code else R.string.sign_in_continue
        ),
        textInputHint = StringResource(
            if (password != null) R.string.password else if (otp != null) R.string.verification_code_input_label else R.string.email_address
        ),
        textInputType = if (password != null) InputType.PASSWORD else if (otp != null) InputType.OTP else InputType.TEXT,
        input = state.input,
        inputErrorMessage = (state as? SignInFSMEmailState)?.inputErrorMessage ?: password?.inputErrorMessage ?: otp?.inputErrorMessage,
        ctaEnabled = otp?.ctaEnabled ?: state.input.isNotEmpty(),
        showCTA = true,
        showConfirmEmail = state.shouldShowConfirmEmail(),
        showOtpButton = password?.otpButtonText != null,
        otpButtonText = password?.otpButtonText,
        showTextLink = linkText != null,
        linkText = linkText,
        subText = otp?.subText,
        subTextAda = otp?.subTextAda,
        disclaimerText = password?.disclaimerText ?: otp?.disclaimerText,
        showContinueAsGuest = state is SignInFSMEmailState,
        isSMSReceiverOpen = otp?.isSMSReceiverOpen ?: false,
        isRequestingPassword = password != null,
        onTextChanged = { state.onInputChanged(actions, it) },
        onTextFocusChanged = {},
        onTextAutofilled = { state.onInputChanged(actions, it) },
        onCtaClicked = { state.signIn(actions, state.input) },
        onTextLinkTap = { if (otp != null) state.resendCode(actions) else state.onForgotPassword(actions) },
        onOtpButtonClicked = { state.onSendOneTimeCode(actions) },
        // The e-mail step closes the screen; the password step goes back to the e-mail step.
        onBackPressed = {
            when {
                state is SignInFSMEmailState -> actions.dismiss()
                password != null -> state.resendCode(actions)
                viewModel != null -> state.dismiss(viewModel)
            }
        },
        onContinueAsGuest = { viewModel?.continueAsGuest() },
        onResendConfirmationEmail = { viewModel?.resendConfirmationEmail() },
        onFillOTPFromSMS = { state.onCodeEntered(actions, it) },
        isLoading = state.isRequestInProgress(),
    )
}
