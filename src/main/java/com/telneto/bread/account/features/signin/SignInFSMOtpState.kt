/*
 * Models the one-time-passcode step of the sign-in state machine as an immutable state. Each
 * handler builds a copy with changed fields, renders it through the view, and then branches on the
 * delivery type to choose the next action. Typing leads through validation to submitOtp, which
 * picks confirmation, alert or account-details handling. Server errors are turned into a message
 * that is always shown in a snackbar and then tracked in a way that depends on the type. Success,
 * resend, dismiss and forgot-password taps are each routed by the same type value.
 */
package com.telneto.bread.account.features.signin

import analytics2.AnalyticsTracker
import analytics2.ScreenTrackingOverrides
import android.app.Activity
import com.telneto.bread.R
import com.telneto.bread.common.composables.managers.SnackbarManager
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.AuthenticationResponse
import com.telneto.bread.common.models.OneTimePasscodeRequest

/**
 * Never mutated; every transition renders or returns a copy. type picks the branch in submitOtp,
 * onError, onAuthenticated, onForgotPassword, dismiss and resendCode, and ctaEnabled mirrors
 * whether the last input passed validation.
 */
data class SignInFSMOtpState(
    override val input: String = "",
    override val email: String,
    val type: OtpDeliveryType,
    val phoneNumber: String?,
    val ctaEnabled: Boolean = false,
    val showConfirmEmailView: Boolean = false,
    val isSMSReceiverOpen: Boolean = true,
    val subText: StringResource? = null,
    val subTextAda: StringResource? = null,
    val disclaimerText: String? = null,
    val savedToken: String?,
    val otpToken: String?,
    val resetToken: String? = null,
    val inputErrorMessage: StringResource? = null
) : BaseUiState {
    /**
     * The new password state takes only email and savedToken from this state, so the typed input,
     * type, otpToken and resetToken are not carried over.
     */
    override fun passwordEntryState(
        phoneNumber: String?,
        otpButtonText: StringResource?,
        disclaimerText: String?,
        isForgotPasswordModalEnabled: Boolean
    ) = SignInFSMPasswordState(
        email = email,
        phoneNumber = phoneNumber,
        otpButtonText = otpButtonText,
        disclaimerText = disclaimerText,
        savedToken = savedToken,
        isForgotPasswordModalEnabled = isForgotPasswordModalEnabled
    )

    /**
     * Flips the flag that shouldShowConfirmEmail reports.
     */
    override fun toggleConfirmEmailView() =
        copy(showConfirmEmailView = !showConfirmEmailView)

    /**
     * Clears input so a code typed for an earlier delivery is not shown, and may switch type;
     * fields not named, such as savedToken, resetToken, ctaEnabled and inputErrorMessage, carry
     * over from this state.
     */
    override fun codeEntryState(
        phoneNumber: String?,
        subText: StringResource,
        subTextAda: StringResource,
        disclaimerText: String?,
        otpToken: String?,
        type: OtpDeliveryType
    ) = copy(
        input = "",
        type = type,
        phoneNumber = phoneNumber,
        subText = subText,
        subTextAda = subTextAda,
        disclaimerText = disclaimerText,
        otpToken = otpToken
    )

    /**
     * Stores the given value as otpToken and leaves the typed input as it was.
     */
    override fun withInput(input: String?) = copy(otpToken = input)

    override fun signIn(actions: SignInView, input: String) {
        // Validity here is length alone: "12345" renders with the button disabled and submits
        // nothing, while "123456" renders enabled and is submitted at once.
        val isValidInput = input.length == 6
        actions.render(copy(input = input, ctaEnabled = isValidInput))
        if (isValidInput) submitOtp(actions, input)
    }

    /**
     * Only OPT_IN and FORGOT_PASSWORD attach a page-type map; every type reports the same screen
     * name.
     */
    override fun getAnalyticsScreen(): ScreenTrackingOverrides? {
        val data = when (type) {
            OtpDeliveryType.OPT_IN -> mapOf("cd.appPageType" to "OTP")
            OtpDeliveryType.FORGOT_PASSWORD -> mapOf("cd.appPageType" to "OTP - Forgot Password")
            else -> null
        }
        return ScreenTrackingOverrides("OTP - Code Entry Confirmation", data, "OTP - Code Entry Confirmation")
    }

    /**
     * This string is passed to success and failure reporting; for example, FORGOT_PASSWORD reports
     * "OTPEnabled" and REAUTH reports "singleUseOTP".
     */
    override fun getOtpType() =
        when (type) {
            OtpDeliveryType.FORGOT_PASSWORD, OtpDeliveryType.OPT_IN -> "OTPEnabled"
            else -> "singleUseOTP"
        }

    override fun onInputChanged(actions: SignInView, input: String) {
        // Same flow as signIn, except validity comes from OneTimePasscodeRequest.isValidOTP
        // instead of a length check.
        val isValidInput = OneTimePasscodeRequest.isValidOTP(input)
        actions.render(copy(input = input, ctaEnabled = isValidInput))
        if (isValidInput) submitOtp(actions, input)
    }

    // Clears the input error and sends the code down the path for this OTP type
    private fun submitOtp(actions: SignInView, input: String) {
        // Clears any inline error left by an earlier failed attempt before the code goes out; the
        // copy is made from this state, not from the one the caller just rendered.
        actions.render(copy(input = input, inputErrorMessage = null))
        // Each target receives the code together with otpToken and savedToken; ENABLE and OPT_IN
        // confirm, STANDARD and REAUTH alert, and FORGOT_PASSWORD opens account details.
        when (type) {
            OtpDeliveryType.ENABLE, OtpDeliveryType.OPT_IN -> {
                actions.showConfirmation(input, otpToken, savedToken)
            }

            OtpDeliveryType.STANDARD, OtpDeliveryType.REAUTH -> {
                actions.showAlert(input, otpToken, savedToken)
            }

            OtpDeliveryType.FORGOT_PASSWORD -> actions.showAccountDetails(input, otpToken, savedToken)
        }
    }

    override fun onError(
        actions: SignInViewModel,
        serverMessage: String?,
        exception: TelnetoException,
        statusCode: Int,
        errorCode: String?
    ) {
        // A 404 or 422 status wins over any errorCode and also renders the inline error, so ENABLE
        // with status 422 and an errorCode shows the incorrect-code text, not the server message.
        val message = when {
            statusCode == 404 || statusCode == 422 -> {
                actions.render(copy(inputErrorMessage = StringResource(R.string.incorrect_mfa_code)))
                StringResource(R.string.incorrect_mfa_code)
            }

            errorCode != null && (type == OtpDeliveryType.ENABLE) -> {
                StringResource(serverMessage)
            }

            else -> {
                StringResource(R.string.send_otp_code_error)
            }
        }
        SnackbarManager.showMessage(message)
        val authType = getOtpType()
        // Type is tested before errorCode, so OPT_IN with an errorCode tracks a code error and
        // never reaches the phone-number branch.
        when {
            type == OtpDeliveryType.OPT_IN -> {
                actions.trackOtpCodeError(message)
            }

            type == OtpDeliveryType.FORGOT_PASSWORD -> {
                actions.onOtpSignInFailure(message, authType)
            }

            type == OtpDeliveryType.ENABLE || errorCode != null -> {
                // Falls back from the server message to the exception message and then to an empty
                // string.
                actions.sessionTracker.trackPhoneNumberError(serverMessage ?: exception.message ?: "")
            }

            else -> {
                // Reached only by STANDARD and REAUTH with no errorCode; without a server message
                // it logs an unsuccessful login using "singleUseOTP" and the exception's errorKey.
                if (serverMessage != null) {
                    actions.trackOtpCodeError(message)
                } else {
                    actions.analytics.trackLoginUnsuccessful(authType, exception.errorKey)
                }
            }
        }
    }

    override fun showError(
        actions: SignInViewModel,
        error: StringResource
    ) {
        // OPT_IN only tracks the error and skips the default showError handling.
        if (type == OtpDeliveryType.OPT_IN) {
            actions.trackOtpCodeError(error)
        } else {
            super.showError(actions, error)
        }
    }

    override fun onCodeEntered(actions: SignInView, code: String) {
        // Marks the SMS receiver closed and goes straight to confirmation for every type, unlike
        // submitOtp, which routes by type.
        actions.render(copy(input = code, isSMSReceiverOpen = false))
        actions.showConfirmation(code, otpToken, savedToken)
    }

    override fun onAuthenticated(actions: SignInViewModel, response: AuthenticationResponse) {
        when (type) {
            OtpDeliveryType.FORGOT_PASSWORD -> {
                // Inside this branch type is FORGOT_PASSWORD, so fromPhone is false; the else
                // branch below passes true for the same argument.
                actions.onOtpSignInSuccess(
                    getOtpType(),
                    response,
                    fromPhone = type != OtpDeliveryType.FORGOT_PASSWORD
                )
                // Returns the held destination intent with RESULT_OK when one exists; otherwise
                // navigates to the primary screen.
                actions.resultHandler.destinationIntent?.let {
                    actions.sendEvent(SignInActivityResult(Activity.RESULT_OK, it))
                } ?: run {
                    actions.navigationManager.navigateToPrimary()
                }
            }

            OtpDeliveryType.ENABLE, OtpDeliveryType.OPT_IN -> {
                // ENABLE and OPT_IN do not call onOtpSignInSuccess; they log a success event and
                // send an action instead.
                AnalyticsTracker.sendEventWithoutData(actions.analytics.analytics, "OTP Code Success")
                actions.sendEvent(IntAction(2003))
            }

            else -> {
                actions.onOtpSignInSuccess(
                    getOtpType(),
                    response,
                    fromPhone = type != OtpDeliveryType.FORGOT_PASSWORD
                )
            }
        }
    }

    /**
     * Acts as the resend tap: each branch logs a tap message and then reopens the delivery step
     * for its type.
     */
    override fun onForgotPassword(actions: SignInView) {
        when (type) {
            OtpDeliveryType.ENABLE, OtpDeliveryType.OPT_IN -> {
                actions.showMessage("Resend Code tap")
                actions.showError(phoneNumber)
            }

            OtpDeliveryType.FORGOT_PASSWORD -> {
                actions.showMessage("Resend Code tap")
                // With a reset token the dialog is shown; without one the flow is opened again
                // with the phone number and type.
                if (resetToken != null) {
                    actions.showDialog(resetToken, phoneNumber)
                } else {
                    actions.openFlow(phoneNumber, type)
                }
            }

            else -> {
                actions.showMessage("Resend CTA tap - MyP Passcode Screen")
                actions.openFlow(phoneNumber, type)
            }
        }
    }

    override fun shouldShowConfirmEmail(): Boolean {
        return showConfirmEmailView
    }

    /**
     * Each branch chooses where closing the code screen leads, based on the type and whether a
     * savedToken exists.
     */
    override fun dismiss(actions: SignInViewModel) {
        when (type) {
            OtpDeliveryType.STANDARD,
            OtpDeliveryType.ENABLE,
            OtpDeliveryType.FORGOT_PASSWORD -> {
                // Without a savedToken, there is no entry screen to return to, so progress is
                // shown; ENABLE then sends its code to the number first. REAUTH ignores close entirely.
                if (savedToken != null) {
                    actions.showCodeEntry(
                        phoneNumber,
                        email,
                        type
                    )
                } else if (type == OtpDeliveryType.ENABLE) {
                    actions.showError(phoneNumber)
                } else {
                    actions.showProgress()
                }
            }

            OtpDeliveryType.OPT_IN -> {
                // Does nothing when phoneNumber is null.
                phoneNumber?.let { actions.showError(it) }
            }

            OtpDeliveryType.REAUTH -> {

            }
        }
    }

    override fun resendCode(actions: SignInView) {
        // Only STANDARD handles resend itself; every other type simply dismisses.
        when (type) {
            OtpDeliveryType.STANDARD -> {
                if (otpToken != null) {
                    // Returns to email entry with the email prefilled as input; phoneNumber and
                    // otpToken are not carried into the new state.
                    actions.render(
                        SignInFSMEmailState(
                            savedToken = savedToken,
                            email = email,
                            input = email
                        )
                    )
                } else {
                    // Without an otpToken there is nothing to resend against, so a network error
                    // is shown with the phone number.
                    actions.showNetworkError(phoneNumber)
                }
            }

            else -> actions.dismiss()
        }
    }
}
