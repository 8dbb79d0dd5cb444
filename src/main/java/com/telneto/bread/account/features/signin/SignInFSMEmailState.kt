package com.telneto.bread.account.features.signin

import analytics2.ScreenTrackingOverrides
import com.telneto.bread.R
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.utils.EmailValidator
import com.telneto.bread.common.utils.PlaceholderHelper

/**
 * Represents the state of the email input view for the SignIn fsm.
 * This state represents the view to enter the email.
 *
 * @property input The current text in the email input.
 * @property email The email being used for login.
 * @property showConfirmEmailView Flag to indicate if the confirm email dialog is displayed.
 * @property savedToken The saved token, if any.
 * @property inputErrorMessage The error message of the email input, if any.
 */
data class SignInFSMEmailState(
    override val input: String,
    override val email: String,
    val showConfirmEmailView: Boolean,
    val savedToken: String?,
    val inputErrorMessage: StringResource?
) : BaseUiState {

    /**
     * Creates the state with the confirm email view hidden and no input error.
     */
    constructor(
        input: String,
        email: String,
        savedToken: String?
    ) : this(input, email, false, savedToken, null)

    /**
     * Toggles the visibility of the confirm email view.
     * @return A new [SignInFSMEmailState] with the toggled visibility flag.
     */
    override fun toggleConfirmEmailView(): BaseUiState {
        return copy(showConfirmEmailView=!showConfirmEmailView)
    }

    /**
     * Dismisses the current view.
     *
     * @param actions Base actions for handling the action
     */
    override fun resendCode(actions: SignInView) {
        actions.dismiss()
    }

    /**
     * Defines the action to be executed when the text in the input field changes.
     * Clears any previous error messages.
     *
     * @param actions Base actions for handling the input change.
     * @param input The new input text.
     */
    override fun onInputChanged(actions: SignInView, input: String) {
        // Each edit clears the error, so an invalid-email message goes away as soon as the user
        // types again.
        actions.render(copy(input = input, inputErrorMessage = null))
    }

    /**
     * This function is responsible for handling the sign-in operation.
     * It validates the entered email address and updates the UI accordingly.
     *
     * @param actions Actions used to render the new state.
     * @param input The input string that represents the entered email address
     */
    override fun signIn(actions: SignInView, input: String) {
        // Empty input counts as valid. "" shows no error, records the tap and shows progress,
        // while "abc" only shows invalid_email.
        val isValidEmail =
            EmailValidator(PlaceholderHelper()).isValidEmail(input) || input.isEmpty()
        val errorMessage =
            if (isValidEmail) null else StringResource(R.string.invalid_email)
        // email takes the input whether or not it is valid; only the error message differs. The
        // state is rendered before the valid check, so the error is shown either way.
        actions.render(this.copy(email = input, inputErrorMessage = errorMessage))

        // Only tracking and the progress indicator happen here; nothing in this method starts a
        // request.
        if (isValidEmail) {
            actions.showMessage("Continue CTA tap - MyP SignIn Screen")
            actions.showProgress()

        }
    }

    /**
     * Returns this state unchanged; the argument is ignored at the email step.
     */
    override fun withInput(input: String?): BaseUiState {
        return this
    }

    /**
     * Dismissing does nothing at the email step.
     */
    override fun dismiss(actions: SignInViewModel): Unit =
        Unit

    override fun onForgotPassword(actions: SignInView) {
        actions.showEmailError(null)
    }

    /**
     * Carries email and savedToken into the OTP state; the code entry starts empty.
     */
    override fun codeEntryState(
        phoneNumber: String?,
        subText: StringResource,
        subTextAda: StringResource,
        disclaimerText: String?,
        otpToken: String?,
        type: OtpDeliveryType
    ): SignInFSMOtpState =
        SignInFSMOtpState(
            email = email,
            type = type,
            phoneNumber = phoneNumber,
            subText = subText,
            subTextAda = subTextAda,
            disclaimerText = disclaimerText,
            savedToken = savedToken,
            otpToken = otpToken
        )

    /**
     * True exactly when an error message is set, including an invalid email left from the last
     * sign-in attempt.
     */
    override fun hasInputError(): Boolean =
        this.inputErrorMessage != null

    /**
     * Carries email and savedToken into the password state, which starts with empty input.
     */
    override fun passwordEntryState(
        phoneNumber: String?,
        otpButtonText: StringResource?,
        disclaimerText: String?,
        isForgotPasswordModalEnabled: Boolean
    ): SignInFSMPasswordState =
        SignInFSMPasswordState(
            email = email,
            phoneNumber = phoneNumber,
            otpButtonText = otpButtonText,
            disclaimerText = disclaimerText,
            savedToken = savedToken,
            isForgotPasswordModalEnabled = isForgotPasswordModalEnabled
        )

    override fun shouldShowConfirmEmail(): Boolean {
        return showConfirmEmailView
    }

    override fun getAnalyticsScreen(): ScreenTrackingOverrides {
        return ScreenTrackingOverrides(
            screenName = "Sign_In_Email_Phone",
            screenSection = "Sign_In"
        )
    }
}
