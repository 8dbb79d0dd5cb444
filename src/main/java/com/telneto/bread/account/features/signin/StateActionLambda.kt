/*
 * Wraps one SignInUiState handler as a no-argument callback chosen by kind; kinds 2 and 4 both go
 * back, and any unlisted kind taps the text link.
 */
package com.telneto.bread.account.features.signin

class StateActionLambda(val state: SignInUiState, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> state.onCtaClicked()
            1 -> state.onContinueAsGuest()
            2 -> state.onBackPressed()
            3 -> state.onResendConfirmationEmail()
            4 -> state.onBackPressed()
            5 -> state.onOtpButtonClicked()
            else -> state.onTextLinkTap()
        }
    }
}
