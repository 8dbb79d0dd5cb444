/*
 * Operations a sign-in screen implements: clearing and showing its form, showing errors, messages
 * and dialogs, controlling progress and the keyboard, and moving on to an OTP flow or a new
 * BaseUiState.
 */
package com.telneto.bread.account.features.signin;

public interface SignInView {
    void clearFields();

    void dismiss();

    void hideKeyboard();

    /**
     * Takes the sign-in token together with the way the one-time code is delivered.
     */
    void openFlow(String signInToken, OtpDeliveryType otpDeliveryType);

    void showAccountDetails(String email, String name, String password);

    void showAlert(String title, String message, String buttonText);

    void showConfirmation(String title, String message, String actionText);

    void showDialog(String title, String message);

    void showEmailError(String error);

    void showError(String error);

    void showMessage(String message);

    void showNetworkError(String errorMessage);

    void showPasswordError(String error);

    void showProgress();

    void showSignInForm();

    /** Shows the given sign-in step. */
    void render(BaseUiState newState);
}
