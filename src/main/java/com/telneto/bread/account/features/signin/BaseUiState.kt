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
    val analyticsScreen: ScreenTrackingOverrides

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
        actions.onLoginSuccess(otpType, response, true)
    }

    /**
     * Defaults to a no-op; states that accept codes override it.
     */
    fun onCodeEntered(actions: SignInView, code: String) {}

    fun onError(actions: SignInViewModel, title: String?, exception: TelnetoException, code: Int, message: String?) {}

    fun withInput(input: String?): BaseUiState

    fun updateState(
        input: String?,
        error: StringResource?,
        phoneNumber: String?,
        showConfirmEmailView: Boolean
    ): SignInFSMPasswordState
    fun createViewState(title: String?, subText: StringResource, subTextAda: StringResource, sentTo: String?, token: String?, type: OtpDeliveryType)
            : SignInOtpState

    fun toggleConfirmEmailView(): BaseUiState

    /**
     * False unless a state holds an input error.
     */
    fun hasInputError() = false

    fun shouldShowConfirmEmail(): Boolean

    /**
     * Only records the error for analytics; nothing is rendered here.
     */
    fun showError(actions: SignInViewModel, error: StringResource) {
        actions.trackLoginError(error, otpType)
    }

    /**
     * States that don't override this report "singleUseOTP" in onAuthenticated and showError.
     */
    val otpType: String
        get() = "singleUseOTP"

    companion object
}
