/*
 * Holds the password step of sign-in as an immutable state. Each handler either builds a changed
 * copy or a different step and hands it to SignInView.render, or calls other view actions; it
 * never mutates itself. From here codeEntryState moves to the one-time-code step carrying email
 * and savedToken, and resendCode renders an email-step state. toggleConfirmEmailView flips the
 * confirmation flag that shouldShowConfirmEmail reports. The secondary constructor starts a step
 * with empty input, no error and the confirm-email view hidden.
 */
package com.telneto.bread.account.features.signin

import analytics2.ScreenTrackingOverrides
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.utils.EmailValidator
import com.telneto.bread.common.utils.PlaceholderHelper

/**
 * State of the UI layout when prompting user to enter a password
 *
 *  This is a data class that represents the state of the sign-in password screen.
 * It holds properties that need to be updated to reflect changes in the UI.
 */
data class SignInFSMPasswordState(
    override val input: String,
    override val email: String,
    val phoneNumber: String?,
    val otpButtonText: StringResource?,
    val disclaimerText: String?,
    val showConfirmEmailView: Boolean,
    val inputErrorMessage: StringResource?,
    val savedToken: String?,
    val isForgotPasswordModalEnabled: Boolean
) : BaseUiState {
    constructor(
        email: String,
        phoneNumber: String?,
        otpButtonText: StringResource?,
        disclaimerText: String?,
        savedToken: String?,
        isForgotPasswordModalEnabled: Boolean,
    ) : this(
        input = "", email, phoneNumber, otpButtonText, disclaimerText, showConfirmEmailView = false, inputErrorMessage = null, savedToken, isForgotPasswordModalEnabled
    )

    override fun getAnalyticsScreen(): ScreenTrackingOverrides? =
        ScreenTrackingOverrides("Sign_In_Password", screenSection = "Sign_In")

    override fun withInput(input: String?): BaseUiState {
        return this
    }

    /**
     * True while an error message is held; onInputChanged clears it once the input validates as an
     * email.
     */
    override fun hasInputError(): Boolean {
        return inputErrorMessage != null
    }

    // Nothing to clean up when the password step is dismissed.
    override fun dismiss(actions: SignInViewModel) {}

    override fun passwordEntryState(
        phoneNumber: String?,
        otpButtonText: StringResource?,
        disclaimerText: String?,
        isForgotPasswordModalEnabled: Boolean
    ): SignInFSMPasswordState {
        // Already the password step, so it returns itself and ignores every argument.
        return this
    }

    override fun codeEntryState(
        phoneNumber: String?,
        subText: StringResource,
        subTextAda: StringResource,
        disclaimerText: String?,
        otpToken: String?,
        type: OtpDeliveryType
    ): SignInFSMOtpState {
        // Only email and savedToken come from this state; every other field is taken from the
        // caller's arguments.
        return SignInFSMOtpState(
                email = email,
                type = type,
                phoneNumber = phoneNumber,
                subText = subText,
                subTextAda = subTextAda,
                disclaimerText = disclaimerText,
                savedToken = savedToken,
                otpToken = otpToken
        )
    }

    override fun toggleConfirmEmailView(): BaseUiState {
        return copy(showConfirmEmailView = !showConfirmEmailView)
    }

    override fun signIn(actions: SignInView, input: String) {
        val hasInput = input.isNotEmpty()
        // Renders a copy holding the submitted text before anything else, so an empty submission
        // only updates the shown input and triggers nothing more.
        actions.render(copy(input = input))
        if (hasInput) {
            actions.showMessage("SignIn CTA tap - MyP Password Screen")
            actions.showPasswordError(input)
        }
    }

    override fun onInputChanged(actions: SignInView, input: String) {
        // A valid email clears the stored error; otherwise the previous error is kept, so this
        // handler never sets a new one.
        actions.render(
            copy(
                input = input,
                inputErrorMessage = if (EmailValidator(PlaceholderHelper()).isValidEmail(input)) null else inputErrorMessage
            )
        )
    }

    override fun onSendOneTimeCode(actions: SignInView) {
        actions.showMessage("Send One Time Code CTA tap - MyP Password Screen")
        // phoneNumber is passed on as is, null included, with standard delivery.
        actions.openFlow(phoneNumber, OtpDeliveryType.STANDARD)
    }

    override fun onForgotPassword(actions: SignInView) {
        when {
            // The sign-in form opens only when the phone number is null or empty and the modal is
            // enabled. For example, phoneNumber "" with the flag false still reaches
            // showEmailError("").
            phoneNumber.isNullOrEmpty() && isForgotPasswordModalEnabled -> actions.showSignInForm()

            else -> {
                actions.showMessage("Forgot Password - MyP Password Screen")
                actions.showEmailError(phoneNumber)
            }
        }
    }

    override fun shouldShowConfirmEmail(): Boolean {
        return showConfirmEmailView
    }

    override fun resendCode(actions: SignInView) {
        actions.render(
            SignInFSMEmailState(
                email,
                email,
                savedToken)
        )
    }
}
