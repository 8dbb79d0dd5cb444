package com.telneto.bread.account.features.signin

import analytics2.ScreenTrackingOverrides
import com.telneto.bread.common.error.TelnetoException
import com.telneto.bread.common.extensions.StringResource
import com.telneto.bread.common.models.AuthenticationResponse

/**
 * Sealed, so every sign-in state is declared in this module and package.
 */
sealed interface BaseUiState {
    /**
     * Analytics screen information
     */
    fun getAnalyticsScreen(): ScreenTrackingOverrides?

    /**
     * Input for the current sign-in step
     */
    val input: String

    /**
     * Email of the user signing in
     */
    val email: String

    /**
     * Event handler for when sign in button is clicked.
     */
    fun signIn(actions: SignInView, input: String)

    /**
     * Event handler for when send one time code button is clicked.
     */
    fun onSendOneTimeCode(actions: SignInView) {}

    /**
     * Event handler for when forgot password button is clicked.
     */
    fun onForgotPassword(actions: SignInView)

    /**
     * Event handler for when text is changes in the input field.
     */
    fun onInputChanged(actions: SignInView, input: String)

    fun resendCode(actions: SignInView)

    fun dismiss(actions: SignInViewModel)

    /**
     * Reports success with this state's otpType and a fixed true flag.
     */
    fun onAuthenticated(actions: SignInViewModel, response: AuthenticationResponse) {
        actions.onOtpSignInSuccess(getOtpType(), response, true)
    }

    /**
     * Defaults to a no-op; states that accept codes override it.
     */
    fun onCodeEntered(actions: SignInView, code: String) {}

    fun onError(actions: SignInViewModel, title: String?, exception: TelnetoException, code: Int, message: String?) {}

    fun withInput(input: String?): BaseUiState

    /** The password step for this account, with the send-code button for its phone number. */
    fun passwordEntryState(
        phoneNumber: String?,
        otpButtonText: StringResource?,
        disclaimerText: String?,
        isForgotPasswordModalEnabled: Boolean
    ): SignInFSMPasswordState

    /** The one-time-code step, the code sent to [phoneNumber] under [otpToken]. */
    fun codeEntryState(
        phoneNumber: String?,
        subText: StringResource,
        subTextAda: StringResource,
        disclaimerText: String?,
        otpToken: String?,
        type: OtpDeliveryType
    ): SignInFSMOtpState

    fun toggleConfirmEmailView(): BaseUiState

    /**
     * False unless a state holds an input error.
     */
    fun hasInputError() = false

    /**
     * False unless a state tracks a request still running.
     */
    fun isRequestInProgress() = false

    fun shouldShowConfirmEmail(): Boolean

    /**
     * Only records the error for analytics; nothing is rendered here.
     */
    fun showError(actions: SignInViewModel, error: StringResource) {
        actions.onOtpSignInFailure(error, getOtpType())
    }

    /**
     * States that don't override this report "singleUseOTP" in onAuthenticated and showError.
     */
    fun getOtpType(): String = "singleUseOTP"

    companion object
}
