/*
 * Implements every SignInView callback as a no-op that ignores its arguments and returns Unit.
 */
package com.telneto.bread.account.features.signin

/**
 * Holds no state, so a caller that needs a SignInView can use one of these and have every call,
 * including render and openFlow, do nothing.
 */
class NoOpSignInCallbacks : SignInView {
    override fun showEmailError(message: String?) = Unit
    override fun showPasswordError(password: String) = Unit
    override fun clearFields() = Unit
    override fun showSignInForm() = Unit
    override fun dismiss() = Unit
    override fun showError(error: String?) = Unit
    override fun openFlow(redirectTo: String?, type: OtpDeliveryType) = Unit
    override fun showAccountDetails(code: String, page: String?, inputType: String?) = Unit
    override fun render(newState: BaseUiState) = Unit
    override fun showConfirmation(code: String, page: String?, inputType: String?) = Unit
    override fun showProgress() = Unit
    override fun showAlert(code: String, page: String?, inputType: String?) = Unit
    override fun hideKeyboard() = Unit
    override fun showNetworkError(message: String?) = Unit
    override fun showMessage(name: String) = Unit
    override fun showDialog(resetToken: String, method: String?) = Unit
}
