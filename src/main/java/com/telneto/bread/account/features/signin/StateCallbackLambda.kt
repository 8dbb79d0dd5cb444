/*
 * Wraps a SignInUiState handler as a one-argument callback chosen by kind; kinds that use the
 * argument cast it, so a wrong type throws ClassCastException.
 */
package com.telneto.bread.account.features.signin

import com.telneto.bread.account.views.ConfirmEmailView

class StateCallbackLambda(val state: SignInUiState, val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val v = p1 as ConfirmEmailView
                // Wires the view's resend and back actions to this state through action kinds 3
                // and 4.
                v.resendConfirmationEmail = StateActionLambda(state, kind = 3)
                v.handleBackPressed = StateActionLambda(state, kind = 4)
            }
            1 -> state.onTextAutofilled(p1 as String)
            // Kind 2 ignores its argument.
            2 -> state.onCtaClicked()
            else -> state.onTextChanged(p1 as String)
        }
    }
}
